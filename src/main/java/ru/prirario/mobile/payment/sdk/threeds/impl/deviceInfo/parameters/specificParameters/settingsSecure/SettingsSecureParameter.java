/*
 * Base class for every parameter in this package: it fixes their group label to "Settings Secure"
 * and reports that none of them needs any runtime permission.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSecure;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.SpecificParameter;

abstract class SettingsSecureParameter extends SpecificParameter {

    SettingsSecureParameter(Context context) {
        super(context);
    }

    @Override
    public String getGroup() {
        return "Settings Secure";
    }

    @Override
    public List<String> getRequiresPermissions() {
        // Collections.emptyList is immutable, so callers can read this list but cannot add to it.
        return Collections.emptyList();
    }
}
