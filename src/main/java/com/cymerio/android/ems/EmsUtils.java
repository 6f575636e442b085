/*
 * Connects the app to the Zenvoto push and in-app messaging SDK and inspects incoming push data
 * maps for its messages. setup builds the SDK config from an app code chosen by a remote-config
 * flag and the locale. It then registers handlers that pull a deep link from event payloads and
 * either post it as a sticky ExternalUriEvent or open it in a new-task ACTION_VIEW activity.
 * setContact and setToken pass the customer identity and push token through one shared completion
 * listener, with remote-config flags choosing between real, anonymous and cleared contacts. The
 * parsing helpers extract non-empty custom fields from v1 and v2 message data.
 */
package com.cymerio.android.ems;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvoto.Zenvoto;
import com.zenvoto.config.ZenvotoConfig;
import com.zenvoto.core.api.result.CompletionListener;
import com.zenvoto.mobileengage.api.event.EventHandler;
import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.content.preferences.PrefsUtils;
import com.cymerio.android.events.ExternalUriEvent;
import com.cymerio.android.utils.CommonUtils;
import com.cymerio.android.utils.IntentUtils;
import com.cymerio.android.utils.SettingsUtils;
import com.cymerio.apicalls.models.Customer;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EmsUtils {
    /**
     * Intent extra key for the message Bundle. addEmsPayloadToIntent writes the same key as a
     * literal, so the two must stay equal.
     */
    public static final String EXTRA_EMS_PAYLOAD = "payload";

    /**
     * Shared by every Zenvoto call. Failures are only logged and never rethrown to the caller.
     */
    private static CompletionListener completionListener = new CompletionListener() {
        @Override
        public void onCompleted(@Nullable Throwable throwable) {
            if (throwable != null) {
                ErrorLogManager.logException("Ems", throwable);
            }
        }
    };

    /**
     * Leaves the intent untouched when there is no payload, so a null extra is never stored.
     */
    public static void addEmsPayloadToIntent(@NonNull Intent intent, @Nullable Bundle emsPayload){
        if (emsPayload != null){
            intent.putExtra("payload", emsPayload);
        }
    }

    /**
     * With the per-country flag on, the locale picks one of six enum entries. A missing or
     * unlisted locale, for example de_DE, falls through the switch and returns null. With the flag
     * off, a single shared code is returned. Because isStaging returns false, only the production
     * entries and code are reached.
     */
    private static String getAppCode() {
        if (FirebaseRemoteConfig.getInstance().getBoolean("ems_app_per_country_enabled")) {
            String fdLocale = SettingsUtils.getFdLocale();
            if (fdLocale == null) return null;

            EmsAppCode entry = null;
            switch (fdLocale) {
                case "bg_BG":
                    entry = isStaging() ? EmsAppCode.BG_STAGING : EmsAppCode.BG_PRODUCTION;
                    break;
                case "ro_RO":
                    entry = isStaging() ? EmsAppCode.RO_STAGING : EmsAppCode.RO_PRODUCTION;
                    break;
                case "hu_HU":
                    entry = isStaging() ? EmsAppCode.HU_STAGING : EmsAppCode.HU_PRODUCTION;
                    break;
            }

            return entry != null ? EmsAppCode.getCode(entry) : null;
        } else {
            return isStaging() ? "YOUR_EMS_APP_CODE_STAGING" : "YOUR_EMS_APP_CODE_PRODUCTION";
        }
    }

    /**
     * Adapts the SDK callback shape to handleInAppEvent. Each call builds a fresh stateless
     * lambda.
     */
    private static EventHandler createInAppEventHandler() {
        return (context, eventName, payload) -> {
            handleInAppEvent(context, eventName, payload);
        };
    }

    /**
     * setup installs two separate instances of this handler, one for silent messages and one for
     * notification events, and both route to handlePushEvent.
     */
    private static EventHandler createPushEventHandler() {
        return (context, eventName, payload) -> {
            handlePushEvent(context, eventName, payload);
        };
    }

    /**
     * Generates the id once and persists it, so the same anon_ value is reused on later launches.
     * An empty stored string counts as missing and is replaced.
     */
    private static String getAnonymousUuid() {
        String fdAnonUuid = PrefsUtils.getStringPreference("prefs_random_anon_uuid_per_app_install");
        if (TextUtils.isEmpty(fdAnonUuid)) {
            fdAnonUuid = "anon_" + UUID.randomUUID().toString();
            PrefsUtils.setStringPreference("prefs_random_anon_uuid_per_app_install", fdAnonUuid);
        }
        return fdAnonUuid;
    }

    private static boolean isStaging() {
        return false;
    }

    @NonNull
    public static Map<String, String> getCustomFields(@NonNull Map<String, String> data) {
        String jsonCustomFields = data.get("u");
        if (jsonCustomFields != null) {
            Map<String, String> externalFields = CommonUtils.jsonToMap(jsonCustomFields);
            if (externalFields != null) {
                // Iterates a copy of the keys because removing entries while iterating the map's
                // own key set can throw ConcurrentModificationException.
                Set<String> keys = new HashSet<>(externalFields.keySet());
                for (String key : keys) {
                    if (TextUtils.isEmpty(externalFields.get(key))) {
                        externalFields.remove(key);
                    }
                }
                return externalFields;
            }
        }
        return new HashMap<>();
    }

    // v2 notifications carry the custom fields in the "u" object inside "ems.root_params"
    @NonNull
    public static Map<String, String> getCustomFieldsFromRootParamsForV2(@NonNull Map<String, String> data) {
        String uJson = data.get("ems.root_params");
        if (uJson != null) {
            Gson gson = new Gson();
            JsonObject uJsonObj = gson.fromJson(uJson, JsonObject.class);
            if (uJsonObj != null) {
                try {
                    if (uJsonObj.has("u")) {
                        JsonObject fields = uJsonObj.getAsJsonObject("u");
                        Type type = new TypeToken<Map<String, String>>() {
                        }.getType();
                        // Round-trips the u object through JSON text so Gson can bind it to the
                        // Map<String, String> type token. Numeric values arrive as their string
                        // form, and the same empty-value filtering as the v1 path follows.
                        Map<String, String> externalFields = new Gson().fromJson(new Gson().toJson(fields), type);
                        if (externalFields != null) {
                            Set<String> keys = new HashSet<>(externalFields.keySet());
                            for (String key : keys) {
                                if (TextUtils.isEmpty(externalFields.get(key))) {
                                    externalFields.remove(key);
                                }
                            }
                            return externalFields;
                        }
                    }
                } catch (JsonParseException ex) {
                    // A parse failure inside this block is only logged, and the method then
                    // returns an empty map.
                    ErrorLogManager.logException("Ems", ex);
                }
            }
        }
        return new HashMap<>();
    }

    @Nullable
    public static Bundle getEmsPayload(@NonNull Map<String, String> data) {
        if (isMobileEngageNotification(data)) {
            Bundle emsPayload = new Bundle();
            for (Map.Entry<String, String> entry : data.entrySet()) {
                emsPayload.putString(entry.getKey(), entry.getValue());
            }
            return emsPayload;
        }
        return null;
    }

    /**
     * deep_link wins over url when both are present. A payload with neither, or with an empty
     * value, does nothing. Links the app can open itself are posted as a sticky event, so a
     * subscriber that registers later still receives the last one. Any other link goes to an
     * external ACTION_VIEW activity.
     */
    private static void handleInAppEvent(Context context, String eventName, JSONObject jsonObject) {
        if(jsonObject!=null) {
            try {
                String uri = null;

                //first try to find the "deep_link" in JSON
                if (jsonObject.has("deep_link")) {
                    uri = jsonObject.getString("deep_link");
                }
                //fallback to the "url" in JSON
                else if (jsonObject.has("url")) {
                    uri = jsonObject.getString("url");
                }

                if (!TextUtils.isEmpty(uri)) {
                    Uri parsed = Uri.parse(uri);
                    if (IntentUtils.isOpenExternalLinkInAppSupported(parsed)) {
                        EventBus.getDefault().postSticky(new ExternalUriEvent(parsed));
                    } else {
                        Intent actionIntent = new Intent(
                                Intent.ACTION_VIEW,
                                parsed
                        );
                        // NEW_TASK is required because the supplied context need not be an
                        // Activity, and starting an activity from a non-activity context without
                        // it throws.
                        actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(actionIntent);
                    }
                }
            } catch (Exception e) {
                // An ActivityNotFoundException, raised when no app handles the link, ends here and
                // is only logged, so nothing opens.
                ErrorLogManager.logException("Ems", e);
            }
        } else {
            ErrorLogManager.logAppError("Ems","INAPP_EVENT_HANDLER_JSON_ERROR","In App event"+eventName+" json null object");
        }
    }

    /**
     * Push payloads are nested twice: defaultAction, and payload inside it. Each level is read
     * back as text with getString and reparsed with the JSONObject constructor, which works
     * whether the field holds an object or a JSON string. A missing defaultAction or payload
     * silently does nothing.
     */
    private static void handlePushEvent(Context context, String eventName, JSONObject jsonObject) {
        if(jsonObject!=null) {
            try {
                //push messages payload is inside defaultAction
                if (jsonObject.has("defaultAction")) {
                    String defaultActionJsonString = jsonObject.getString("defaultAction");
                    JSONObject defaultActionJson = new JSONObject(defaultActionJsonString);

                    if (defaultActionJson.has("payload")) {
                        String payloadJsonString = defaultActionJson.getString("payload");
                        JSONObject payloadJSON = new JSONObject(payloadJsonString);

                        //same rules apply as for in-app messages
                        String uri = null;
                        if (payloadJSON.has("deep_link")) {
                            uri = payloadJSON.getString("deep_link");
                        }
                        //fallback to the "url" in JSON
                        else if (payloadJSON.has("url")) {
                            uri = payloadJSON.getString("url");
                        }
                        if (!TextUtils.isEmpty(uri)) {
                            Uri parsed = Uri.parse(uri);
                            if (IntentUtils.isOpenExternalLinkInAppSupported(parsed)) {
                                EventBus.getDefault().postSticky(new ExternalUriEvent(parsed));
                            } else {
                                Intent actionIntent = new Intent(
                                        Intent.ACTION_VIEW,
                                        parsed
                                );
                                actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(actionIntent);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A malformed nested string makes the JSONObject constructor throw JSONException.
                // It is logged here, and no link is opened.
                ErrorLogManager.logException("Ems", e);
            }
        } else {
            ErrorLogManager.logAppError("Ems", "PUSH_EVENT_HANDLER_JSON_ERROR", "Push event" + eventName + " json null object");
        }
    }

    /**
     * Checks the current state so pause is not called twice. Any failure, such as Zenvoto not
     * being set up, is only logged.
     */
    public static void inAppPause(){
        try {
            ErrorLogManager.logMessage("Ems in app pause");
            if (!Zenvoto.getInApp().isPaused()) {
                Zenvoto.getInApp().pause();
            }
        } catch (Exception e) {
            ErrorLogManager.logException("Ems", e);
        }
    }

    /**
     * Mirrors inAppPause: it resumes only when currently paused, so repeated calls are harmless.
     * Errors, including an SDK that was never set up, are only logged.
     */
    public static void inAppResume(){
        try {
            ErrorLogManager.logMessage("Ems in app resume");
            if (Zenvoto.getInApp().isPaused()) {
                Zenvoto.getInApp().resume();
            }
        } catch (Exception e) {
            ErrorLogManager.logException("Ems", e);
        }
    }

    /**
     * A null or empty map is never treated as an Zenvoto message.
     */
    public static boolean isMobileEngageNotification(@Nullable Map<String, String> data) {
        // A map counts as a message if it carries either the v1 key ems_msg or the v2 key
        // ems.version.
        return isV1Notification(data) || isV2Notification(data);
    }

    public static boolean isV1Notification(@Nullable Map<String, String> data) {
        return data != null && !data.isEmpty() && data.containsKey("ems_msg");
    }

    public static boolean isV2Notification(@Nullable Map<String, String> data) {
        return data != null && !data.isEmpty() && data.containsKey("ems.version");
    }

    public static boolean isMobileEngageNotification(@Nullable Bundle data) {
        // Applies the same two marker keys to a Bundle, such as the one built by getEmsPayload.
        return data != null && (data.containsKey("ems_msg") || data.containsKey("ems.version"));
    }

    /**
     * A non-null customer always wins. For a null customer, the flags are checked in order: clear
     * by hardware id, then anonymous contact, then a plain clearContact. With the unique-id flag
     * on, a customer without customerUniqueId sets no contact at all, but the stored hardware id
     * is still reset.
     */
    public static void setContact(@Nullable Customer customer){
        try {
            if(customer != null) {
                ErrorLogManager.logMessage("Ems setContact");
                if (FirebaseRemoteConfig.getInstance().getBoolean("zenvoto_set_customer_unique_id_to_contact_enabled")){
                    if (customer.customerUniqueId != null){
                        Zenvoto.setContact(33144, String.valueOf(customer.customerUniqueId), completionListener);
                    }
                } else {
                    Zenvoto.setContact(2028, String.valueOf(customer.customerId), completionListener);
                }

                // Forgetting the stored hardware id means the next null-customer call under the
                // hardware-id flag will call clearContact again instead of skipping it.
                PrefsUtils.setStringPreference("prefs_zenvoto_hardware_id_clear_contact", null);
            } else if (FirebaseRemoteConfig.getInstance().getBoolean("zenvoto_clear_contact_by_hardware_id_enabled")) {
                String hardwareId = Zenvoto.getConfig().getHardwareId();
                // Skips clearContact when this device's hardware id was already recorded as
                // cleared, so repeated null-customer calls clear only once until a customer is set
                // again.
                if (!hardwareId.equals(PrefsUtils.getStringPreference("prefs_zenvoto_hardware_id_clear_contact"))) {
                    Zenvoto.clearContact(completionListener);
                    PrefsUtils.setStringPreference("prefs_zenvoto_hardware_id_clear_contact", hardwareId);
                }
            } else if (FirebaseRemoteConfig.getInstance().getBoolean("zenvoto_set_anon_contact_enabled")){
                // The anonymous id persists per install, so every anonymous session reports the
                // same contact value.
                String anonUuid = getAnonymousUuid();
                ErrorLogManager.logMessage("Ems setAnonContact");
                Zenvoto.setContact(2028, anonUuid, completionListener);
            } else {
                ErrorLogManager.logMessage("Ems clearContact");
                Zenvoto.clearContact(completionListener);
            }
        }
        catch (Exception e){
            ErrorLogManager.logException("Ems", e);
        }
    }

    public static void setToken(@Nullable String token) {
        try {
            // A null token clears the registered push token instead of setting a new one.
            if (token != null) {
                ErrorLogManager.logMessage("Ems setPushToken");
                Zenvoto.getPush().setPushToken(token, completionListener);
            } else {
                ErrorLogManager.logMessage("Ems clearPushToken");
                Zenvoto.getPush().clearPushToken(completionListener);
            }
        } catch (Exception e) {
            ErrorLogManager.logException("Ems", e);
        }
    }

    /**
     * Setup must run before the handler calls below. In-app messages start paused until
     * inAppResume. A failure part way through is only logged and can leave Zenvoto partly
     * configured.
     */
    public static void setup(@NonNull Application application){
        try {
            // getAppCode can return null here when the per-country flag is on and the locale is
            // unlisted. The value is passed to the config unchanged.
            ZenvotoConfig zenvotoConfig = new ZenvotoConfig(
                    application,
                    getAppCode(),
                    null,
                    new ArrayList<>(),
                    true,
                    null,
                    null,
                    false);

            Zenvoto.setup(zenvotoConfig);

            // Silent messages and notification events share the same routing, so both open the
            // payload's deep link.
            Zenvoto.getPush().setSilentMessageEventHandler(createPushEventHandler());
            Zenvoto.getPush().setNotificationEventHandler(createPushEventHandler());

            Zenvoto.getInApp().setEventHandler(createInAppEventHandler());

            // Goes through inAppPause, so a failure there is logged inside it and does not prevent
            // the completion message below.
            inAppPause();


            ErrorLogManager.logMessage("Ems setup complete");
        }
        catch(Exception e){
            ErrorLogManager.logException("Ems", e);
        }
    }
    /**
     * Uses the reserved ems_custom_event_name entry as the event name and sends every other
     * non-null entry as a string attribute. For example, {ems_custom_event_name=view, id=7,
     * x=null} tracks view with {id=7}. A map without the name key sends nothing, and a name entry
     * holding null is sent as the text null.
     */
    public static void trackCustomEvent(@Nullable Map<String, Object> data){
        if (data != null && data.containsKey("ems_custom_event_name")) {
            String eventName = String.valueOf(data.get("ems_custom_event_name"));
            Map<String, String> eventAttributes = new HashMap<>();
            for (String key : data.keySet()) {
                if ("ems_custom_event_name".equals(key)) continue;
                Object value = data.get(key);
                if (value != null) {
                    eventAttributes.put(key, String.valueOf(value));
                }
            }
            try {
                Zenvoto.trackCustomEvent(eventName, eventAttributes);
            } catch (Exception e) {
                ErrorLogManager.logException("Ems", e);
            }
        }
    }

    public static void trackCustomEventForInApp(String eventName) {
        // Sends the event with no attributes. Any exception from the SDK call propagates to the
        // caller.
        Zenvoto.trackCustomEvent(eventName, new HashMap<>());
    }

    public static void trackMessageOpen(Intent intent) {
        intent.hasExtra("payload");
    }

    /**
     * App codes per country and environment, read only through getCode and chosen by the locale
     * switch in getAppCode.
     */
    private enum EmsAppCode {
        RO_PRODUCTION("YOUR_EMS_APP_CODE_RO_PRODUCTION"),
        RO_STAGING("YOUR_EMS_APP_CODE_RO_STAGING"),

        HU_PRODUCTION("YOUR_EMS_APP_CODE_HU_PRODUCTION"),
        HU_STAGING("YOUR_EMS_APP_CODE_HU_STAGING"),

        BG_PRODUCTION("YOUR_EMS_APP_CODE_BG_PRODUCTION"),
        BG_STAGING("YOUR_EMS_APP_CODE_BG_STAGING");

        private final String code;

        EmsAppCode(String code) {
            this.code = code;
        }

        static String getCode(EmsAppCode emsAppCode){
            return emsAppCode.code;
        }
    }

}
