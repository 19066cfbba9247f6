/*
 * Returns the checkers for the Telephony Manager group from its getParameterCheckers override. It
 * builds twenty-seven instances, A001 through A027, and each one receives the same context from
 * getContext().
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.telephonyManager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.AbstractParametersResult;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.SpecificParameter;

public final class TelephonyManagerParametersResult extends AbstractParametersResult {

    public TelephonyManagerParametersResult(Context context) {
        super(context);
    }

    @Override
    protected List<SpecificParameter> getParameterCheckers() {
        // A new mutable list is built on every call, so each caller gets its own list and its own
        // checker objects.
        List<SpecificParameter> checkers = new ArrayList<>();

        // The checkers are added in ascending order from A001 to A027, and the returned list keeps
        // that order.
        checkers.add(new A001(getContext()));
        checkers.add(new A002(getContext()));
        checkers.add(new A003(getContext()));
        checkers.add(new A004(getContext()));
        checkers.add(new A005(getContext()));
        checkers.add(new A006(getContext()));
        checkers.add(new A007(getContext()));
        checkers.add(new A008(getContext()));
        checkers.add(new A009(getContext()));
        checkers.add(new A010(getContext()));
        checkers.add(new A011(getContext()));
        checkers.add(new A012(getContext()));
        checkers.add(new A013(getContext()));
        checkers.add(new A014(getContext()));
        checkers.add(new A015(getContext()));
        checkers.add(new A016(getContext()));
        checkers.add(new A017(getContext()));
        checkers.add(new A018(getContext()));
        checkers.add(new A019(getContext()));
        checkers.add(new A020(getContext()));
        checkers.add(new A021(getContext()));
        checkers.add(new A022(getContext()));
        checkers.add(new A023(getContext()));
        checkers.add(new A024(getContext()));
        checkers.add(new A025(getContext()));
        checkers.add(new A026(getContext()));
        checkers.add(new A027(getContext()));

        // The list always holds all twenty-seven entries. Any filtering by permission is not done
        // here.
        return checkers;
    }
}
