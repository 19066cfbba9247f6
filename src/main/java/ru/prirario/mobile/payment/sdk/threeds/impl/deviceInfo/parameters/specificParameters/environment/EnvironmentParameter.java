/*
 * Base for parameters in the "Environment" group. Subclasses inherit that label and an empty,
 * immutable permission list unless they override these methods.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.environment;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.SpecificParameter;

abstract class EnvironmentParameter extends SpecificParameter {

    /**
     * The constructor is package-private, so only classes in this package can extend this type.
     */
    EnvironmentParameter(final Context context) {
        super(context);
    }

    @Override
    public String getGroup() {
        return "Environment";
    }

    @Override
    public List<String> getRequiresPermissions() {
        return Collections.emptyList();
    }

}
