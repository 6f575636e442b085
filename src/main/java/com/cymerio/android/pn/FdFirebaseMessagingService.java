/*
 * Receives Firebase Cloud Messaging pushes and turns them into a promotional system notification
 * that opens ShopActivity. onMessageReceived drops every message while the app-level push
 * preference is off. Otherwise it may first hand the message to
 * ZenvotoFirebaseMessagingServiceUtils.handleMessage, then merges EMS custom fields into the data
 * map and takes title, body and image from data keys, falling back to the native notification
 * payload, before calling showNotification. showNotification posts on the single shopping-events
 * channel, which createNotificationChannels must have registered on Android O and later, downloads
 * an optional image synchronously through getBitmap, and adds optional copy and share actions.
 * onNewToken stores a new token through PnUtils only while app push is enabled.
 */
package com.cymerio.android.pn;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.zenvoto.service.ZenvotoFirebaseMessagingServiceUtils;
import com.cymerio.android.CopyBroadcastReceiver;
import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.R;
import com.cymerio.android.ems.EmsUtils;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.utils.IntentUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FdFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Returned by getNotificationId when data has no message_id, and passed by onMessageReceived
     * to showNotification on every local push, so each new push replaces the one still shown.
     */
    public static final int NOTIFICATION_ID = 1;
    public static final String CHANNEL_ID_SHOPPING_EVENTS = "channel_default";
    public static final String CHANNEL_NAME_SHOPPING_EVENTS = "Shopping events";
    /**
     * Also returned by PnUtils.getPushChannelImportance when the channel does not exist yet.
     */
    public static final int CHANNEL_DEFAULT_IMPORTANCE = NotificationManagerCompat.IMPORTANCE_DEFAULT;

    /**
     * PnUtils.getNotificationStatus appends two characters per entry, so adding a channel here
     * lengthens that status string.
     */
    public static final String[] CHANNELS =
            new String[]{
                    CHANNEL_ID_SHOPPING_EVENTS
            };

    /**
     * Keys read from the merged FCM data map; title, message and image_url take precedence over
     * the native notification payload, and message is also the extra put on the content intent.
     */
    public static final String EXTRA_COLOR = "notification_color";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_DEEP_LINK = "deep_link";
    public static final String EXTRA_IMAGE = "image_url";
    public static final String EXTRA_NOTIFICATION_ID = "message_id";
    public static final String EXTRA_ACTION_COPY = "action_copy";
    public static final String EXTRA_ACTION_SHARE = "action_share";

    /**
     * Does nothing below API 26, where channels do not exist. On later versions the channel must
     * exist before showNotification posts to it, because Android drops notifications for unknown
     * channels. Calling this again is harmless: re-creating an existing id updates only name and
     * description, so importance the user changed is kept.
     */
    public static void createNotificationChannels(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(
                    getNotificationManager(context),
                    CHANNEL_ID_SHOPPING_EVENTS,
                    CHANNEL_NAME_SHOPPING_EVENTS,
                    null,
                    CHANNEL_DEFAULT_IMPORTANCE,
                    true,
                    context.getColor(R.color.fd_primary));
        }
    }

    /**
     * Callable only on API 26 and later, where NotificationChannel exists; channelDescription may
     * be null, as createNotificationChannels passes.
     */
    private static void createChannel(
            NotificationManager notificationManager,
            String channelId,
            String channelName,
            String channelDescription,
            int channelImportance,
            boolean showBadge,
            int lightColor) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, channelImportance);
        channel.setShowBadge(showBadge);
        channel.setLightColor(lightColor);
        channel.setDescription(channelDescription);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Throws instead of returning null so that callers can use the manager directly and a failure
     * surfaces here.
     */
    private static NotificationManager getNotificationManager(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            throw new NullPointerException("Cannot obtain notification manager.");
        }
        return notificationManager;
    }

    /**
     * Runs synchronously, and getBitmap may block for up to 8 seconds; Glide's blocking get throws
     * on the main thread, so callers must be on a background thread, as onMessageReceived is.
     */
    public static void showNotification(
            @NonNull final Context context,
            final int notificationId,
            @Nullable final String title,
            @NonNull final String messageBody,
            @Nullable final String deepLink,
            @Nullable final Bundle emsPayload,
            @ColorInt final int color,
            @Nullable final String imageUrl,
            @Nullable final String copyText,
            @Nullable final String shareUrl) {

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID_SHOPPING_EVENTS)
                .setSmallIcon(R.drawable.ic_notification_small)
                .setContentText(messageBody)
                .setColor(color)
                .setCategory(NotificationCompat.CATEGORY_PROMO)
                .setAutoCancel(true);

        // Without a title only the body shows, and no ticker is set either.
        if (!TextUtils.isEmpty(title)) {
            notificationBuilder
                    .setContentTitle(title)
                    .setTicker(title);
        }


        Bitmap bitmap;
        // getBitmap runs only for a non-empty URL. A failed or timed-out download returns null and
        // falls through to BigTextStyle, so an image-less push still expands to its full body.
        if (!TextUtils.isEmpty(imageUrl) && (bitmap = getBitmap(context, imageUrl)) != null) {
            notificationBuilder
                    .setLargeIcon(bitmap)
                    .setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(bitmap)
                            .bigLargeIcon((Bitmap) null));
        } else {
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody));
        }

        NotificationManager notificationManager = getNotificationManager(context);

        Intent intent = new Intent(context,
                ShopActivity.class);

        // If ShopActivity is already on top it is reused and receives this intent through
        // onNewIntent; activities above an existing instance are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_MESSAGE, messageBody);

        EmsUtils.addEmsPayloadToIntent(intent, emsPayload);

        // The deep link travels as the intent's data URI, not as an extra.
        if (!TextUtils.isEmpty(deepLink)) {
            intent.setData(Uri.parse(deepLink));
        }

        // The request code is the notification id. PendingIntents whose intents differ only in
        // extras are matched by request code, so a shared id reuses one PendingIntent, whose
        // extras FLAG_UPDATE_CURRENT replaces with the later push's.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(contentIntent);

        if (!TextUtils.isEmpty(copyText)) {
            Intent copyLinkIntent = CopyBroadcastReceiver.getCopyIntent(context, copyText);
            // The request code is the hash of the copy text, so different texts get separate
            // broadcasts and equal texts share one PendingIntent with equal extras.
            PendingIntent copyLinkPendingIntent = PendingIntent.getBroadcast(context, copyText.hashCode(), copyLinkIntent, PendingIntent.FLAG_IMMUTABLE);
            notificationBuilder.addAction(R.drawable.ic_copy, context.getString(R.string.copy), copyLinkPendingIntent);
        }

        if (!TextUtils.isEmpty(shareUrl)) {
            Intent shareLinkIntent = IntentUtils.getShareIntent(Uri.parse(shareUrl), null);
            // Same keying as the copy action, by the hash of the share URL.
            PendingIntent shareLinkPendingIntent = PendingIntent.getActivity(context, shareUrl.hashCode(), shareLinkIntent, PendingIntent.FLAG_IMMUTABLE);
            notificationBuilder.addAction(R.drawable.ic_share, context.getString(R.string.share), shareLinkPendingIntent);
        }


        // Posting under an id already on screen replaces that notification.
        notificationManager.notify(notificationId, notificationBuilder.build());

    }

    /**
     * Loads at most the full screen width in pixels, with height unconstrained, and waits up to 8
     * seconds. An execution failure, interruption or timeout is logged with the image host and
     * yields null. The Performance trace is stopped after the try block, so it ends for both
     * outcomes.
     */
    public static @Nullable
    Bitmap getBitmap(@NonNull Context context, @NonNull String imageUrl) {
        Bitmap bitmap = null;
        Trace imageTrace = FirebasePerformance.getInstance().newTrace("notification_image_download");
        imageTrace.start();
        // A URL without a host gets the literal "null", so the trace attribute and the error log
        // still have a value to group by.
        String imageHost = Uri.parse(imageUrl).getHost();
        if (imageHost == null) {
            imageHost = "null";
        }
        imageTrace.putAttribute("notification_image_host", imageHost);
        try {
            ErrorLogManager.logMessage("Loading bitmap:" + imageUrl);
            bitmap = Glide
                    .with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .submit(Resources.getSystem().getDisplayMetrics().widthPixels, SIZE_ORIGINAL)
                    .get(8, TimeUnit.SECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            e.printStackTrace();
            ErrorLogManager.logAppError("FCM", "FCM_IMAGE_DOWNLOAD_ERROR", "FCM_IDE " + imageHost + " " + e.getMessage());
        }
        imageTrace.stop();
        return bitmap;
    }

    /**
     * Maps the message_id string to an int by String.hashCode, so equal ids always give the same
     * notification id, while different ids may collide; a missing or empty id gives
     * NOTIFICATION_ID, 1.
     */
    public int getNotificationId(@NonNull Map<String, String> data) {
        int notificationId = NOTIFICATION_ID;

        try {
            final String notificationIdStr = data.get(EXTRA_NOTIFICATION_ID);

            if (!TextUtils.isEmpty(notificationIdStr)) {
                notificationId = notificationIdStr.hashCode();
            }

        } catch (NumberFormatException e) {
            ErrorLogManager.logException("FCM", e);
        }

        return notificationId;
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);

        // Checked before anything else, so with app push off neither the external handler nor
        // local display runs and no analytics event is sent.
        if(!PnUtils.isAppPushEnabled()) {
            return;
        }

        // Zenvoto gets the first try only when remote config selects it. If it does not handle the
        // message, the local path below runs.
        if("zenvoto".equals(FirebaseRemoteConfig.getInstance().getString("notification_handler"))
                && ZenvotoFirebaseMessagingServiceUtils.handleMessage(this, message)) {
            FdAppAnalytics.sendNotificationReceive(
                    "FCM_TYPE_EMS_HANDLED", null, null);
        } else {

            // Copied so the EMS fields can be merged without touching message.getData(), which the
            // later Mobile Engage check and the error log still read.
            Map<String, String> data = new HashMap<>(message.getData());
            RemoteMessage.Notification nativeNotification = message.getNotification();

            // V1 is tested first, so a message matching both formats gets only V1 fields; merged
            // fields overwrite same-named keys such as title or message.
            if (EmsUtils.isV1Notification(data)) {
                data.putAll(EmsUtils.getCustomFields(data));
            } else if (EmsUtils.isV2Notification(data)) {
                data.putAll(EmsUtils.getCustomFieldsFromRootParamsForV2(data));
            }

            String notificationTitle = data.containsKey(EXTRA_TITLE)
                    ? data.get(EXTRA_TITLE)
                    : nativeNotification != null
                    ? nativeNotification.getTitle()
                    : null;

            // containsKey, not a null check, decides the source: data {"message": ""} with a
            // native body "Hi" yields an empty body, so nothing is shown locally.
            String notificationBody = data.containsKey(EXTRA_MESSAGE)
                    ? data.get(EXTRA_MESSAGE)
                    : nativeNotification != null
                    ? nativeNotification.getBody()
                    : null;

            String notificationImage = data.containsKey(EXTRA_IMAGE)
                    ? data.get(EXTRA_IMAGE)
                    : nativeNotification != null && nativeNotification.getImageUrl() != null
                    ? nativeNotification.getImageUrl().toString()
                    : null;

            String deepLink = data.get(EXTRA_DEEP_LINK);
            String colorHex = data.get(EXTRA_COLOR);

            String copyText = data.get(EXTRA_ACTION_COPY);
            String shareUrl = data.get(EXTRA_ACTION_SHARE);

            // Only a non-empty body is shown. Otherwise Zenvoto gets a second chance, and
            // unhandled messages are logged with sender, type and data.
            if (!TextUtils.isEmpty(notificationBody)) {

                FdAppAnalytics.sendNotificationReceive(
                        notificationBody,
                        deepLink,
                        notificationImage);

                // The color comes from notification_color, else from remote config, else from the
                // app resource; the EMS payload is read from the merged map.
                showNotification(
                        this,
                        NOTIFICATION_ID,
                        notificationTitle,
                        notificationBody,
                        deepLink,
                        EmsUtils.getEmsPayload(data),
                        getNotificationColor(this, colorHex),
                        notificationImage,
                        copyText,
                        shareUrl);


            } else if (EmsUtils.isMobileEngageNotification(message.getData())
                    && ZenvotoFirebaseMessagingServiceUtils.handleMessage(this, message)) {
                // Reached only with an empty body when the original, unmerged data is Mobile
                // Engage and the external handler accepted it.
                FdAppAnalytics.sendNotificationReceive(
                        "FCM_TYPE_EMS_ONLY_HANDLED", null, null);
            } else {
                ErrorLogManager.logAppError("FCM", "FCM_EMPTY_MSG",
                        "F:" + message.getFrom() + ":T:" + message.getMessageType() + ":D:" + message.getData());
            }
        }
    }

    /**
     * The hex value is expected without a leading '#': "FF5722" becomes "#FF5722". Null or empty
     * input uses the remote config color. A value that fails to parse, such as "##FF5722" or
     * "#FF57", raises IllegalArgumentException and falls back to R.color.fd_primary.
     */
    public static @ColorInt
    int getNotificationColor(@NonNull Context context, @Nullable String hexColor) {
        try {
            return Color.parseColor("#" + ((!TextUtils.isEmpty(hexColor)) ? hexColor : FirebaseRemoteConfig.getInstance().getString("app_primary_color")));
        } catch (IllegalArgumentException e) {
            ErrorLogManager.logException("NotificationColor", e);
            return context.getResources().getColor(R.color.fd_primary);
        }
    }


    /**
     * The stored token is cleared first, so while push is disabled no earlier token remains and
     * PnUtils.isPushTokenSent returns false; only with push enabled is the new token stored and
     * forwarded to EmsUtils.
     */
    @Override
    public void onNewToken(@NonNull String token) {
        PnUtils.setPnToken(null);

        if(PnUtils.isAppPushEnabled()) {
            PnUtils.setPnToken(token);
            EmsUtils.setToken(token);
        }

        super.onNewToken(token);
    }


}
