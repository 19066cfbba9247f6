/*
 * Builds this result's checker list: five checkers, A124 through A128, in that order.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.packageManager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.AbstractParametersResult;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.SpecificParameter;

public final class PackageManagerParametersResult extends AbstractParametersResult {

    public PackageManagerParametersResult(final Context context) {
        super(context);
    }

    @Override
    protected List<SpecificParameter> getParameterCheckers() {
        // Every call makes a new list and new checker instances, each given getContext(). No
        // checker is reused across calls, and the caller may change the returned list without
        // affecting later calls.
        final List<SpecificParameter> checkers = new ArrayList<>();

        checkers.add(new A124(getContext()));
        checkers.add(new A125(getContext()));
        checkers.add(new A126(getContext()));
        checkers.add(new A127(getContext()));
        checkers.add(new A128(getContext()));

        return checkers;
    }
}
