/*
 * Base class for every parameter in this package: it fixes their group label to "StatFs" and
 * declares that none of them needs any runtime permission.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.statFs;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.SpecificParameter;

abstract class StatFsParameter extends SpecificParameter {

    StatFsParameter(Context context) {
        super(context);
    }

    @Override
    public String getGroup() {
        return "StatFs";
    }

    @Override
    public List<String> getRequiresPermissions() {
        // Collections.emptyList is immutable, so callers can read this list but cannot add to it.
        return Collections.emptyList();
    }
}
