/*
 * Holds the settings the gas SDK reads through AppConfigProvider: environment, debug flag, API
 * key, device and session identifiers, locale, contact email, app version and analytics flags.
 * Each interface getter returns its field unchanged, and setSessionToken is the only mutator
 * shown, so the session token can be replaced while the other values stay as they were first set.
 */
package ru.selranex.refuel.config;

import androidx.annotation.NonNull;

import ru.selranex.dgismobile.gassdk.core.network.config.Environment;
import ru.selranex.dgismobile.gassdk.core.providers.config.AppConfigProvider;

public class GasSdkConfig implements AppConfigProvider {

    @NonNull
    private Environment environment;
    private Boolean isDebug;
    private String apiKey;
    private String deviceId;
    private String appInstanceId;
    private String locale;
    private String sessionId;
    @NonNull
    private String sessionToken;
    private String email;
    private String appVersionName;
    private Integer appVersionCode;
    private Boolean isAnalyticRelease;
    private String analyticsUserId;
    /** The GreenPay button's config JSON (GreenPayConfig.setConfig), absent when GreenPay is off. */
    private String greenPayConfig;

    @Override
    @NonNull
    public Environment getEnvironment() {
        return environment;
    }

    @Override
    public boolean isDebug() {
        // The field is a boxed Boolean, so it must be set before this is called; unboxing a null
        // value throws NullPointerException.
        return isDebug;
    }

    @Override
    @NonNull
    public String getApiKey() {
        return apiKey;
    }

    @Override
    @NonNull
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    @NonNull
    public String getAppInstanceId() {
        return appInstanceId;
    }

    @Override
    @NonNull
    public String getLocale() {
        return locale;
    }

    @Override
    @NonNull
    public String getSessionId() {
        return sessionId;
    }

    @Override
    @NonNull
    public String getSessionToken() {
        return sessionToken;
    }

    @Override
    @NonNull
    public String getEmail() {
        return email;
    }

    @Override
    @NonNull
    public String getAppVersionName() {
        return appVersionName;
    }

    @Override
    public int getAppVersionCode() {
        // Unboxes the Integer field, so the same non-null precondition applies as for the boolean
        // getters.
        return appVersionCode;
    }

    @Override
    public boolean isAnalyticRelease() {
        // Same unboxing rule as isDebug: a null field throws NullPointerException here.
        return isAnalyticRelease;
    }

    @Override
    @NonNull
    public String getAnalyticsUserId() {
        return analyticsUserId;
    }

    @NonNull
    public String getGreenPayConfig() {
        return greenPayConfig == null ? "" : greenPayConfig;
    }

    public void setSessionToken(@NonNull String token) {
        sessionToken = token;
    }
}
