/*
 * Assembles this result's fifteen checkers, A084 through A098, in ascending order, each created
 * with the base class's context.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsGlobal;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.AbstractParametersResult;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.SpecificParameter;

public final class SettingsGlobalParametersResult extends AbstractParametersResult {

    public SettingsGlobalParametersResult(final Context context) {
        super(context);
    }

    @Override
    protected List<SpecificParameter> getParameterCheckers() {
        // Each call allocates a fresh mutable list and fresh checker instances, so nothing is
        // cached between calls.
        final List<SpecificParameter> checkers = new ArrayList<>();

        // The entries run without gaps: A084 to A098 is 98 - 84 + 1 = 15 checkers, which is the
        // size of the returned list.
        checkers.add(new A084(getContext()));
        checkers.add(new A085(getContext()));
        checkers.add(new A086(getContext()));
        checkers.add(new A087(getContext()));
        checkers.add(new A088(getContext()));
        checkers.add(new A089(getContext()));
        checkers.add(new A090(getContext()));
        checkers.add(new A091(getContext()));
        checkers.add(new A092(getContext()));
        checkers.add(new A093(getContext()));
        checkers.add(new A094(getContext()));
        checkers.add(new A095(getContext()));
        checkers.add(new A096(getContext()));
        checkers.add(new A097(getContext()));
        checkers.add(new A098(getContext()));

        // The list is returned directly, so a caller that adds or removes entries changes only the
        // list from this call.
        return checkers;
    }
}
