/*
 * Static helpers that build and launch Android intents: checking which activities can handle a
 * view URI, sending links to this app, another browser or a chooser, opening the app's settings
 * screens, building Firebase Dynamic Links and share choosers, and showing PDFs. Several decisions
 * read Firebase Remote Config values on each call, so the same call can behave differently once
 * remote values change. startBrowserChooser falls back to startDefaultBrowser, which uses
 * getNativeIntent to keep the app's own links inside the app. createChooserExcludingPackage is the
 * chooser builder that leaves one package out.
 */
package com.cymerio.android.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.pn.PnUtils;
import com.google.android.instantapps.InstantApps;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class IntentUtils {

    /**
     * Builds a chooser from one copy of intent per resolved package, skipping entries with no
     * activityInfo and the excluded package. The last copy becomes the chooser's main target and
     * the rest go in EXTRA_INITIAL_INTENTS. Example: resolved packages A, B and this app's X, with
     * X excluded, give copies for A and B; B becomes the base and A is the one extra. When resInfo
     * is empty or every entry is skipped, a plain chooser over the untargeted intent is returned.
     * resInfo must hold ResolveInfo objects for the cast in the loop.
     */
    static Intent createChooserExcludingPackage(Intent intent, CharSequence title, List resInfo, CharSequence excludePackage) {
        if (!resInfo.isEmpty()) {
            List intents = new ArrayList<>();
            for (ResolveInfo resolveInfo : (List<ResolveInfo>) resInfo) {
                if (resolveInfo.activityInfo == null || TextUtils.equals(resolveInfo.activityInfo.packageName, excludePackage)) {
                    continue;
                }
                // Cloning lets each target carry its own package without changing the caller's
                // intent.
                Intent targetedIntent = (Intent) intent.clone();
                targetedIntent.setPackage(resolveInfo.activityInfo.packageName);
                intents.add(targetedIntent);
            }

            if (intents.size() > 0) {
                // Removing the base before building the array keeps it from being listed twice in
                // the chooser.
                Intent chooserIntent = Intent.createChooser(
                        (Intent) intents.remove(intents.size() - 1),
                        title);

                Parcelable[] intentArray = new Parcelable[intents.size()];
                for (int i = 0; i < intents.size(); i++) {
                    intentArray[i] = (Parcelable) intents.get(i);
                }

                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                return chooserIntent;
            }
        }

        return Intent.createChooser(intent, title);
    }

    /**
     * Parses the remote value as a JSON array of strings, e.g. ["site.org","docs.site.org"].
     * Returns null when the value is empty or fails to parse; a parse failure is logged, not
     * thrown.
     */
    private static String[] getInAppBrowserSites() {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        String inAppBrowserSitesString = mFirebaseRemoteConfig.getString("open_in_app_browser_sites");

        if (!TextUtils.isEmpty(inAppBrowserSitesString)) {
            try {
                return new GsonBuilder().create().fromJson(inAppBrowserSitesString, String[].class);
            } catch (Exception ex) {
                ErrorLogManager.logException("IntentUtils", ex);
            }
        }
        return null;
    }

    /**
     * True when at least one activity answers ACTION_VIEW for the URI. Flags 0 apply no
     * MATCH_DEFAULT_ONLY filter, so activities without the DEFAULT category count too.
     */
    public static boolean canOpenUri(Context context, Uri uri) {
        boolean result = false;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);

        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        int size = activities.size();
        result = size > 0;

        return result;
    }

    /**
     * Both branches use ACTION_APP_NOTIFICATION_SETTINGS; above API 25 the package goes in
     * EXTRA_APP_PACKAGE, otherwise in the string extras app_package and app_uid.
     */
    public static Intent getApplicationNotificationSettingsIntent(Context context) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        return intent;
    }

    /**
     * The data is a package: URI built from this app's package name, which picks the app-details
     * page for this app.
     */
    public static Intent getApplicationSettingsIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    /**
     * Returns an unfinished builder; the caller still has to build the link. The domain prefix
     * comes from remote key share_dynamic_domain, forced redirect is on, and the analytics
     * parameters carry source dynLinks, medium android and the given campaign.
     */
    @NonNull
    public static DynamicLink.Builder getDynamicLinkBuilder(@NonNull Uri longLink, boolean isIpadAppSupported, String campaign) {
        DynamicLink.IosParameters.Builder iosParameterBuilder = new DynamicLink.IosParameters.Builder("com.example.app.iphone")
                .setAppStoreId("YOUR_APP_STORE_ID")
                .setMinimumVersion("3.16");

        // The iPad bundle id is set when isIpadAppSupported is false, or when remote flag
        // dl_has_ipad_bundle_id is true; only isIpadAppSupported true with that flag false leaves
        // it unset.
        if (!isIpadAppSupported || FirebaseRemoteConfig.getInstance().getBoolean("dl_has_ipad_bundle_id")) {
            iosParameterBuilder.setIpadBundleId("com.example.app.ipad");
        }

        return FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(longLink)
                .setDomainUriPrefix(FirebaseRemoteConfig.getInstance().getString("share_dynamic_domain"))
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build())
                .setIosParameters(iosParameterBuilder.build())
                .setNavigationInfoParameters(new DynamicLink.NavigationInfoParameters.Builder()
                        .setForcedRedirectEnabled(true)
                        .build())
                .setGoogleAnalyticsParameters(new DynamicLink.GoogleAnalyticsParameters.Builder()
                        .setSource("dynLinks")
                        .setMedium("android")
                        .setCampaign(campaign)
                        .build());
    }

    /**
     * Returns the ACTION_VIEW intent pinned to this app's package when one of this app's own
     * activities can handle the URI, else null. MATCH_ALL turns off the platform's filtering of
     * the results, so this app's handler is kept in the list even when it is not a default
     * handler.
     */
    @Nullable
    public static Intent getNativeIntent(@NonNull Context context, @NonNull Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL);

        if (resolveInfoList.size() <= 0) {
            return null;
        }

        for (ResolveInfo info : resolveInfoList) {
            if (info.activityInfo != null && context.getPackageName().equals(info.activityInfo.packageName)) {
                intent.setPackage(context.getPackageName());
                return intent;
            }
        }
        return null;
    }

    /**
     * Opens the settings page of one notification channel. It needs API 26, so callers must check
     * the version, as getPushSettingsIntent does.
     */
    @TargetApi(Build.VERSION_CODES.O)
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static Intent getNotificationChannelIntent(Context context, String notificationChannelId) {
        return new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .putExtra(Settings.EXTRA_CHANNEL_ID, notificationChannelId);
    }

    /**
     * On API 26+, when isSysPushEnabled is true for a null channel but false for channelId, the
     * page for that one channel is returned. In every other case the app-level notification
     * settings page is returned.
     */
    public static Intent getPushSettingsIntent(Context context, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && PnUtils.isSysPushEnabled(context, null) && !PnUtils.isSysPushEnabled(context, channelId)) {
            return getNotificationChannelIntent(context, channelId);
        }
        return getApplicationNotificationSettingsIntent(context);
    }

    /**
     * The URL string goes in EXTRA_TEXT as plain text; subject is only the chooser title and may
     * be null, it is not sent as EXTRA_SUBJECT.
     */
    public static Intent getShareIntent(@NonNull Uri url, @Nullable String subject) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, url.toString());
        sharingIntent.setType("text/plain");
        return Intent.createChooser(sharingIntent, subject);
    }

    public static boolean isOpenExternalLinkInAppSupported(@NonNull Uri uri) {
        String[] availableSites = IntentUtils.getInAppBrowserSites();

        if (availableSites != null) {
            for (String a : availableSites) {
                if (a != null && uri.getHost() != null && uri.toString().toLowerCase().contains(a.toLowerCase())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * API 33+ uses the PackageInfoFlags overload, which replaces the int-flag one there.
     * NameNotFoundException is the only "not installed" signal.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                context.getPackageManager().getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0));
            } else {
                context.getPackageManager().getPackageInfo(packageName, 0);
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isPdfUrl(@Nullable final String url, boolean fast) {
        if (url == null || url.isEmpty()) {
            return false;
        }

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();

        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }

        if (fast && url.endsWith(".pdf")) {
            return true;
        }

        boolean isPdf = false;

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .head()
                .build();

        // A new client is made for each call. The Firebase Performance wrapper times the call, and
        // try-with-resources closes the response.
        try (Response response = FirebasePerfOkHttpClient.execute(client.newCall(request))) {
            String contentType = response.header("Content-Type");
            isPdf = contentType != null && contentType.contains("application/pdf");
        } catch (Exception ex) {
            isPdf = false;
        }

        return isPdf;
    }

    public static boolean openPdfWithExternalNativeApp(@Nullable final String url, @Nullable Context context) {
        // A null string becomes a null Uri, and the Uri overload returns false for it.
        return openPdfWithExternalNativeApp(url == null ? null : Uri.parse(url), context);
    }

    /**
     * True only when startActivity returned without throwing; e.g. with no PDF viewer installed,
     * the exception is swallowed and the result is false.
     */
    public static boolean openPdfWithExternalNativeApp(@Nullable final Uri uri, @Nullable Context context) {
        boolean result = false;

        if (uri != null && context != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            try {
                context.startActivity(intent);
                result = true;
            } catch (Exception ex) {
                //ignore
            }
        }

        return result;
    }

    /**
     * The original URL is percent-encoded into the viewer's url parameter. True means the load was
     * requested, not that the PDF rendered.
     */
    public static boolean openPdfWithOnlineInGoogleDrive(@Nullable final String url, @Nullable WebView webView) {
        boolean result = false;

        if (url != null && webView != null) {
            try {
                String pdfOnlineViewUrl = "https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(url);
                webView.loadUrl(pdfOnlineViewUrl);
                result = true;
            } catch (Exception ex) {
                //ignore
            }
        }

        return result;
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI matches email handlers only. To and cc are each passed
     * as one-element arrays, and startActivity throws if no app handles the intent.
     */
    public static void sendEmail(Context context, String email, String cc, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_CC, new String[]{cc});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        context.startActivity(intent);
    }


    public static void showDeveloperOptionsScreen(@NonNull Context context) {
        Intent developmentSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
        // NO_HISTORY keeps the developer settings screen off the back stack once the user leaves
        // it.
        developmentSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(developmentSettingsIntent);
    }

    /**
     * postInstallIntent is what opens url after installation; the last argument is the referrer
     * string passed with the prompt.
     */
    public static void showInstallPrompt(@NonNull Activity activity, int requestCode, @NonNull String url) {
        Intent postInstallIntent = new Intent(Intent.ACTION_VIEW);
        postInstallIntent.setData(Uri.parse(url));
        InstantApps.showInstallPrompt(activity, postInstallIntent, requestCode, "instant_app");
    }

    /**
     * Chooses the route by the number of handlers. Default handlers are queried first; if there
     * are fewer than two, all handlers are queried again. With exactly two, the one that is not
     * this app is started directly, and if neither is this app, the first listed is started. Fewer
     * than two goes to startDefaultBrowser; more gives a chooser without this app. Example: [this
     * app, browser B] opens B with no chooser. A null url does nothing.
     */
    public static void startBrowserChooser(Context context, Uri url, CharSequence title) {
        if (url != null) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, url);
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> activities = packageManager.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
            String packageName = context.getPackageName();

            if (activities.size() < 2) {
                activities = packageManager.queryIntentActivities(browserIntent, PackageManager.MATCH_ALL);
            }

            if (activities.size() == 2) {
                for (ResolveInfo info : activities) {
                    String targetBrowserPackageName = info.activityInfo.packageName;
                    if (TextUtils.equals(targetBrowserPackageName, packageName)) {
                        continue;
                    }
                    // URL should be opened with the other browser app available
                    browserIntent.setPackage(targetBrowserPackageName);
                    context.startActivity(browserIntent);
                    break;
                }
            } else if (activities.size() < 2) {
                startDefaultBrowser(context, url);
            } else {
                context.startActivity(createChooserExcludingPackage(browserIntent, title, activities, packageName));
            }
        }
    }

    /**
     * Two attempts. If remote flag implicit_intent_for_external_content_enabled is on and this app
     * does not handle the URI itself, a plain implicit ACTION_VIEW is started, and any failure
     * falls through to the second attempt. The second takes the default handler of a fixed web URL
     * as the browser and pins the real URL to that package; if no browser resolves, the intent
     * stays implicit. Returns true when an activity was started, and false after logging when
     * nothing resolves.
     */
    public static boolean startDefaultBrowser(Context context, Uri url) {
        if (FirebaseRemoteConfig.getInstance().getBoolean("implicit_intent_for_external_content_enabled") && getNativeIntent(context, url) == null) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, url));
                return true;
            } catch (Exception ex) {
                //do nothing here
            }
        }


        // This URL is only used to find which app handles ordinary web links; it is never opened.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com/"));
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);

        Intent chooserIntent = new Intent(Intent.ACTION_VIEW, url);
        if (resolveInfo.size() > 0) {
            chooserIntent.setPackage(resolveInfo.get(0).activityInfo.packageName);
        }

        if (chooserIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(chooserIntent);
            return true;
        } else {
            ErrorLogManager.logAppError("IntentUtils", "IU_INTENT_ERR", "Can't start default browser for uri: " + url);
        }

        return false;
    }

    /**
     * Launches the launcher activity of the fixed package; NEW_TASK allows the start from a
     * non-activity context. False when that package is missing or has no launch intent.
     */
    public static boolean startEmailActivity(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent openIntent = packageManager.getLaunchIntentForPackage("com.google.android.gm");

        if (openIntent != null && openIntent.resolveActivity(packageManager) != null) {
            openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(openIntent);
            return true;
        }

        return false;
    }

    /**
     * Prefers default handlers. If there are none, it queries all handlers and pins the first by
     * explicit class name, because an implicit start only looks at default handlers and would find
     * nothing. An empty URL, or no match at all, does nothing.
     */
    public static void startExternalActivity(@NonNull Context context, @Nullable String externalUrl) {
        if (!TextUtils.isEmpty(externalUrl)) {
            Intent chooserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl));
            List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY);

            if (activities.isEmpty()) {
                activities = context.getPackageManager().queryIntentActivities(chooserIntent, PackageManager.MATCH_ALL);
                if (!activities.isEmpty()) {
                    chooserIntent.setClassName(activities.get(0).activityInfo.packageName, activities.get(0).activityInfo.name);
                }
            }

            if (!activities.isEmpty()) {
                context.startActivity(chooserIntent);
            }
        }
    }

    public static void startShareActivity(@NonNull Context context, @NonNull Uri url, @NonNull String fromScreen, @Nullable String shareTitle) {
        // The share event is recorded with the source screen before the chooser opens, so it is
        // logged even if the user cancels.
        FdAppAnalytics.sendShare(fromScreen);
        context.startActivity(getShareIntent(url, shareTitle));
    }
}
