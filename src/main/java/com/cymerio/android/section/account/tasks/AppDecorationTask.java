/*
 * Loads seasonal decoration settings from Firebase Remote Config and, when snowfall is enabled
 * with an image, downloads that image before publishing the settings. onExecute calls loadConfig,
 * then loadBitmap if needed, then postSuccess with either the settings or null, and a null means
 * no decoration. The download blocks the thread running onExecute for up to seven seconds.
 */
package com.cymerio.android.section.account.tasks;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.FdApplication;
import com.cymerio.android.section.shop.models.AppDecorationConfig;
import com.cymerio.android.section.shop.models.SnowConfig;
import com.cymerio.core.tasks.Task;
import com.cymerio.snowfall.SnowfallView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AppDecorationTask extends Task {

    /**
     * Reads the string under the holiday_config key and parses it with Gson. Any exception is
     * logged and turned into null, so a malformed config switches decorations off instead of
     * failing the task.
     */
    private AppDecorationConfig loadConfig() {
        try {
            String holidayConfigJson = FirebaseRemoteConfig.getInstance().getString("holiday_config");
            Gson gson = new GsonBuilder().create();
            return gson.fromJson(holidayConfigJson, AppDecorationConfig.class);
        } catch (Exception e) {
            ErrorLogManager.logException("AppDecoration", e);
        }
        return null;
    }

    /**
     * Requests a bitmap as wide as the screen in pixels, at original height, and waits on the
     * future for at most seven seconds. Only execution, interrupt and timeout failures are caught;
     * they are logged and reported as null.
     */
    private Bitmap loadBitmap(@NonNull Context context, @NonNull String imageUrl) {
        try {
            return Glide.with(context).asBitmap().load(imageUrl)
                    .submit(Resources.getSystem().getDisplayMetrics().widthPixels, Target.SIZE_ORIGINAL)
                    .get(7, TimeUnit.SECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            ErrorLogManager.logException("AppDecoration", e);
        }
        return null;
    }

    @Override
    protected void onExecute() {
        AppDecorationConfig configuration = loadConfig();
        if (configuration != null) {
            SnowConfig snowfallConfig = configuration.snowConfig;
            // The image is needed only when snow is enabled and an image URL is present; otherwise
            // the config is posted without a bitmap.
            if (snowfallConfig != null && snowfallConfig.enabled && snowfallConfig.optionalParams != null
                && !TextUtils.isEmpty(snowfallConfig.optionalParams.getImageUrl())) {
                Bitmap bitmap = loadBitmap(FdApplication.getAppInstance().getApplicationContext(), snowfallConfig.optionalParams.getImageUrl());
                if (bitmap == null) {
                    // failed loading bitmap, disable whole event
                    postSuccess(null);
                    return;
                } else {
                    // Attaches the downloaded image to the params, so whoever receives the posted
                    // config gets it without loading it again.
                    snowfallConfig.optionalParams.setBitmap(bitmap);
                }
            }
            postSuccess(configuration);
        } else {
            postSuccess(null);
        }
    }

    @Override
    protected void onCancel() {

    }
}
