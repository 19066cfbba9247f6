/*
 * Lists the five display-metrics checkers, A131 through A135, each created with the base class's
 * context.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.displayMetrics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.AbstractParametersResult;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.SpecificParameter;

public final class DisplayMetricsParametersResult extends AbstractParametersResult {

    public DisplayMetricsParametersResult(final Context context) {
        super(context);
    }

    @Override
    protected List<SpecificParameter> getParameterCheckers() {
        // Each call builds a fresh list and fresh checker instances. The order of the add calls is
        // the order of the returned list, so A131 comes first and A135 last, and changing that
        // order changes what callers see.
        final List<SpecificParameter> checkers = new ArrayList<>();

        checkers.add(new A131(getContext()));
        checkers.add(new A132(getContext()));
        checkers.add(new A133(getContext()));
        checkers.add(new A134(getContext()));
        checkers.add(new A135(getContext()));

        return checkers;
    }
}
