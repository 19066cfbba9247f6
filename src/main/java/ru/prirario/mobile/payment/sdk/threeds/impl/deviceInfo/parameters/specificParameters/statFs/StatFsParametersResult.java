/*
 * Returns the only checker of the StatFs group, A136, from its getParameterCheckers override,
 * built with the context from getContext().
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.statFs;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.AbstractParametersResult;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.SpecificParameter;

public final class StatFsParametersResult extends AbstractParametersResult {

    public StatFsParametersResult(Context context) {
        super(context);
    }

    @Override
    protected List<SpecificParameter> getParameterCheckers() {
        // A single checker still goes into a new mutable list, as the overridden method's List
        // return type requires.
        List<SpecificParameter> checkers = new ArrayList<>();

        checkers.add(new A136(getContext()));

        return checkers;
    }

}
