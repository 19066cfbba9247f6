/*
 * Returns the checkers for the Settings System group from its getParameterCheckers override. It
 * builds twenty-five instances, A099 through A123, and each one receives the same context from
 * getContext().
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSystem;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.AbstractParametersResult;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.SpecificParameter;

public final class SettingsSystemParametersResult extends AbstractParametersResult {

    public SettingsSystemParametersResult(Context context) {
        super(context);
    }

    @Override
    protected List<SpecificParameter> getParameterCheckers() {
        // A new mutable list is built on every call, so repeated calls produce separate lists
        // holding separate checker objects.
        List<SpecificParameter> checkers = new ArrayList<>();

        // The checkers are added in ascending sequence from A099 to A123, and the list keeps that
        // order. A new checker in this group takes effect only once it is added here.
        checkers.add(new A099(getContext()));
        checkers.add(new A100(getContext()));
        checkers.add(new A101(getContext()));
        checkers.add(new A102(getContext()));
        checkers.add(new A103(getContext()));
        checkers.add(new A104(getContext()));
        checkers.add(new A105(getContext()));
        checkers.add(new A106(getContext()));
        checkers.add(new A107(getContext()));
        checkers.add(new A108(getContext()));
        checkers.add(new A109(getContext()));
        checkers.add(new A110(getContext()));
        checkers.add(new A111(getContext()));
        checkers.add(new A112(getContext()));
        checkers.add(new A113(getContext()));
        checkers.add(new A114(getContext()));
        checkers.add(new A115(getContext()));
        checkers.add(new A116(getContext()));
        checkers.add(new A117(getContext()));
        checkers.add(new A118(getContext()));
        checkers.add(new A119(getContext()));
        checkers.add(new A120(getContext()));
        checkers.add(new A121(getContext()));
        checkers.add(new A122(getContext()));
        checkers.add(new A123(getContext()));

        // The list always holds twenty-five entries, because no step between creation and return
        // is conditional.
        return checkers;
    }
}
