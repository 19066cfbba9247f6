/*
 * Base for parameters in the "Settings Global" group: supplies that label and an empty permission
 * list to subclasses that do not override them.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsGlobal;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.SpecificParameter;

/**
 * Abstract and package-private, so subclasses must be declared in this package.
 */
abstract class SettingsGlobalParameter extends SpecificParameter {

    SettingsGlobalParameter(final Context context) {
        super(context);
    }

    @Override
    public String getGroup() {
        return "Settings Global";
    }

    @Override
    public List<String> getRequiresPermissions() {
        return Collections.emptyList();
    }

}
