/*
 * Base for "DisplayMetrics" parameters: supplies the group label, an empty permission list, and a
 * helper that reads display metrics from the system Resources object.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.displayMetrics;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Collections;
import java.util.List;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.SpecificParameter;

abstract class DisplayMetricsParameter extends SpecificParameter {

    DisplayMetricsParameter(final Context context) {
        super(context);
    }

    /**
     * Reads Resources.getSystem() and ignores the context given to the constructor. The metrics
     * therefore come from the system-wide resources, not from any configuration attached to that
     * context.
     */
    DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    @Override
    public String getGroup() {
        return "DisplayMetrics";
    }

    @Override
    public List<String> getRequiresPermissions() {
        return Collections.emptyList();
    }

}
