/*
 * Base for parameters in the "Build.VERSION" group: gives subclasses that label and an empty
 * permission list unless they override these methods.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildVersion;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.SpecificParameter;

abstract class BuildVersionParameter extends SpecificParameter {

    BuildVersionParameter(final Context context) {
        super(context);
    }

    @Override
    public String getGroup() {
        return "Build.VERSION";
    }

    @Override
    public List<String> getRequiresPermissions() {
        // Collections.emptyList() is immutable, so a caller that tries to add to it gets an
        // UnsupportedOperationException.
        return Collections.emptyList();
    }

}
