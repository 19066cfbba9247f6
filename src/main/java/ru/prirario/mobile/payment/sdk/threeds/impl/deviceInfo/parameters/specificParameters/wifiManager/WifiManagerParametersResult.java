/*
 * Returns the checkers for the WifiManager group from its getParameterCheckers override. It builds
 * eleven instances, A028 through A038, and each one receives the same context from getContext().
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.wifiManager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.AbstractParametersResult;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.SpecificParameter;

public final class WifiManagerParametersResult extends AbstractParametersResult {

    public WifiManagerParametersResult(Context context) {
        super(context);
    }

    @Override
    protected List<SpecificParameter> getParameterCheckers() {
        // A new mutable list is built on every call, so repeated calls produce separate lists and
        // separate checker objects.
        List<SpecificParameter> checkers = new ArrayList<>();

        // The checkers are added in ascending order from A028 to A038, and the returned list keeps
        // that order.
        checkers.add(new A028(getContext()));
        checkers.add(new A029(getContext()));
        checkers.add(new A030(getContext()));
        checkers.add(new A031(getContext()));
        checkers.add(new A032(getContext()));
        checkers.add(new A033(getContext()));
        checkers.add(new A034(getContext()));
        checkers.add(new A035(getContext()));
        checkers.add(new A036(getContext()));
        checkers.add(new A037(getContext()));
        checkers.add(new A038(getContext()));

        return checkers;
    }
}
