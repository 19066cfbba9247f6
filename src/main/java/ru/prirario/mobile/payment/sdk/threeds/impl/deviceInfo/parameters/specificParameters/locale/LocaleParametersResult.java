/*
 * Provides this result's checker list, which holds only A130. The list is built anew on each call
 * with the base class's context.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.locale;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.AbstractParametersResult;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.SpecificParameter;

public final class LocaleParametersResult extends AbstractParametersResult {

    public LocaleParametersResult(final Context context) {
        super(context);
    }

    @Override
    protected List<SpecificParameter> getParameterCheckers() {
        // Each call returns a new one-element ArrayList, so a caller that changes it does not
        // affect later calls.
        final List<SpecificParameter> checkers = new ArrayList<>();

        checkers.add(new A130(getContext()));

        return checkers;
    }
}
