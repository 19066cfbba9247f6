package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildParameters.BuildParametersResult;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildVersion.BuildVersionParametersResult;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.displayMetrics.DisplayMetricsParametersResult;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.environment.EnvironmentParametersResult;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.locale.LocaleParametersResult;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.packageManager.PackageManagerParametersResult;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsGlobal.SettingsGlobalParametersResult;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSecure.SettingsSecureParametersResult;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSystem.SettingsSystemParametersResult;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.statFs.StatFsParametersResult;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.telephonyManager.TelephonyManagerParametersResult;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.wifiManager.WifiManagerParametersResult;

/**
 * The Android-specific parameters (A001..A136) of all groups together.
 */
public final class SpecificParametersResult {

    private final Map<String, String> availableParameters = new HashMap<>();
    private final Map<String, String> notAvailableParameters = new HashMap<>();

    public SpecificParametersResult(final Context context) {
        List<AbstractParametersResult> groups = Arrays.asList(
                new TelephonyManagerParametersResult(context),
                new WifiManagerParametersResult(context),
                new BuildParametersResult(context),
                new BuildVersionParametersResult(context),
                new SettingsSecureParametersResult(context),
                new SettingsGlobalParametersResult(context),
                new SettingsSystemParametersResult(context),
                new PackageManagerParametersResult(context),
                new EnvironmentParametersResult(context),
                new LocaleParametersResult(context),
                new DisplayMetricsParametersResult(context),
                new StatFsParametersResult(context));
        for (AbstractParametersResult group : groups) {
            availableParameters.putAll(group.getAvailableParameters());
            notAvailableParameters.putAll(group.getNotAvailableParameters());
        }
    }

    public Map<String, String> getAvailableParameters() {
        return availableParameters;
    }

    public Map<String, String> getNotAvailableParameters() {
        return notAvailableParameters;
    }
}
