// Stand-in for the TikTok business SDK's TikTokBusinessSdk (not served; an ad tracking service):
// it keeps the configuration and whether tracking was started, and sends nothing.
package com.tiktok;

import android.app.Application;

import org.json.JSONObject;

public class TikTokBusinessSdk {

    public enum LogLevel {
        NONE
    }

    private static TTConfig config;
    private static boolean tracking;

    public static synchronized void initializeSdk(TTConfig ttConfig) {
        config = ttConfig;
        tracking = ttConfig.autoStart;
    }

    public static synchronized void startTrack() {
        if (config != null) {
            tracking = true;
        }
    }

    /**
     * An event with its properties; the stand-in sends nothing.
     */
    public static synchronized void trackEvent(String event, JSONObject properties) {
    }

    public static class TTConfig {
        private final Application application;
        private String appId;
        private String ttAppId;
        private String accessToken;
        private LogLevel logLevel = LogLevel.NONE;
        private boolean autoStart = true;

        public TTConfig(Application application) {
            this.application = application;
        }

        public TTConfig setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public TTConfig setTTAppId(String ttAppId) {
            this.ttAppId = ttAppId;
            return this;
        }

        public TTConfig setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public TTConfig setLogLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public TTConfig disableAutoStart() {
            this.autoStart = false;
            return this;
        }
    }
}
