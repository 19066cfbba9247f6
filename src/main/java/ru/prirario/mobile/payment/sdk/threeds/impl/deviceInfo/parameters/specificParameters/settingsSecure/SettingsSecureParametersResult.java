/*
 * Returns the checkers for the Settings Secure group from its getParameterCheckers override. It
 * builds nineteen instances, A065 through A083, and each one receives the same context from
 * getContext().
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSecure;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.AbstractParametersResult;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.SpecificParameter;

public final class SettingsSecureParametersResult extends AbstractParametersResult {

    public SettingsSecureParametersResult(Context context) {
        super(context);
    }

    @Override
    protected List<SpecificParameter> getParameterCheckers() {
        // A new mutable list is built on every call, so each caller gets its own list and its own
        // fresh set of checker objects.
        List<SpecificParameter> checkers = new ArrayList<>();

        // The returned list keeps this insertion order, ascending from A065 to A083. Reordering
        // these lines reorders the list.
        checkers.add(new A065(getContext()));
        checkers.add(new A066(getContext()));
        checkers.add(new A067(getContext()));
        checkers.add(new A068(getContext()));
        checkers.add(new A069(getContext()));
        checkers.add(new A070(getContext()));
        checkers.add(new A071(getContext()));
        checkers.add(new A072(getContext()));
        checkers.add(new A073(getContext()));
        checkers.add(new A074(getContext()));
        checkers.add(new A075(getContext()));
        checkers.add(new A076(getContext()));
        checkers.add(new A077(getContext()));
        checkers.add(new A078(getContext()));
        checkers.add(new A079(getContext()));
        checkers.add(new A080(getContext()));
        checkers.add(new A081(getContext()));
        checkers.add(new A082(getContext()));
        checkers.add(new A083(getContext()));

        return checkers;
    }
}
