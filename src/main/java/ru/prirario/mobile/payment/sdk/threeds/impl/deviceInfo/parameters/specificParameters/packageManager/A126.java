package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.packageManager;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.text.TextUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * PackageManager.getSystemAvailableFeatures: the feature names.
 */
final class A126 extends PackageManagerParameter {

    A126(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A126";
    }

    @Override
    protected String getValue(final Context context) {
        List<String> features = new ArrayList<>();
        for (FeatureInfo feature : getPackageManager(context).getSystemAvailableFeatures()) {
            if (feature.name != null) {
                features.add(feature.name);
            }
        }
        return TextUtils.join(",", features);
    }
}
