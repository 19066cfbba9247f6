/*
 * Supplies this result with a single checker, A129, created on each call with the base class's
 * context.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.environment;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.AbstractParametersResult;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.SpecificParameter;

public final class EnvironmentParametersResult extends AbstractParametersResult {

    public EnvironmentParametersResult(final Context context) {
        super(context);
    }

    @Override
    protected List<SpecificParameter> getParameterCheckers() {
        // A mutable ArrayList is used even for one entry. Each call returns a new one-element
        // list, and more checkers can be added after A129 without changing the return type.
        final List<SpecificParameter> checkers = new ArrayList<>();

        checkers.add(new A129(getContext()));

        return checkers;
    }
}
