/*
 * Base for parameters in the "Build" group: supplies that group label and an empty list of
 * required permissions to subclasses that do not override them.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildParameters;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.SpecificParameter;

/**
 * Abstract and package-private with a package-private constructor, so concrete subclasses must be
 * declared in this package.
 */
abstract class BuildParameter extends SpecificParameter {

    BuildParameter(final Context context) {
        super(context);
    }

    @Override
    public String getGroup() {
        return "Build";
    }

    @Override
    public List<String> getRequiresPermissions() {
        return Collections.emptyList();
    }

}
