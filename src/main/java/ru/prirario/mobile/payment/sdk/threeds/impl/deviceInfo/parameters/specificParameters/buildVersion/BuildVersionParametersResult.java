/*
 * Assembles this result's five checkers, A060 through A064, into a list returned from the
 * getParameterCheckers override.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildVersion;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.AbstractParametersResult;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.SpecificParameter;

public final class BuildVersionParametersResult extends AbstractParametersResult {

    public BuildVersionParametersResult(final Context context) {
        super(context);
    }

    @Override
    protected List<SpecificParameter> getParameterCheckers() {
        // Each call allocates a new mutable list and new checkers bound to getContext(), so
        // nothing is cached between calls. Adding a checker means adding one more add line here,
        // at the position it should take in the list.
        final List<SpecificParameter> checkers = new ArrayList<>();

        checkers.add(new A060(getContext()));
        checkers.add(new A061(getContext()));
        checkers.add(new A062(getContext()));
        checkers.add(new A063(getContext()));
        checkers.add(new A064(getContext()));

        return checkers;
    }
}
