/*
 * Builds the fixed list of checker objects for this result, A042 through A059 in ascending order,
 * each created with the context from the base class's getContext().
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildParameters;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.AbstractParametersResult;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.SpecificParameter;

/**
 * Final, so the checker set can change only by editing getParameterCheckers below.
 */
public final class BuildParametersResult extends AbstractParametersResult {

    public BuildParametersResult(final Context context) {
        super(context);
    }

    @Override
    protected List<SpecificParameter> getParameterCheckers() {
        // Each call creates a new ArrayList and new checker instances. No checker object is reused
        // between calls, and the caller gets a mutable list of its own.
        final List<SpecificParameter> checkers = new ArrayList<>();

        checkers.add(new A042(getContext()));
        checkers.add(new A043(getContext()));
        checkers.add(new A044(getContext()));
        checkers.add(new A045(getContext()));
        checkers.add(new A046(getContext()));
        checkers.add(new A047(getContext()));
        checkers.add(new A048(getContext()));
        checkers.add(new A049(getContext()));
        checkers.add(new A050(getContext()));
        checkers.add(new A051(getContext()));
        checkers.add(new A052(getContext()));
        checkers.add(new A053(getContext()));
        checkers.add(new A054(getContext()));
        checkers.add(new A055(getContext()));
        checkers.add(new A056(getContext()));
        checkers.add(new A057(getContext()));
        checkers.add(new A058(getContext()));
        checkers.add(new A059(getContext()));

        // The entries run without gaps: A042 to A059 is 59 - 42 + 1 = 18 checkers. The list order
        // is the order of the add calls, with A042 first.
        return checkers;
    }
}
