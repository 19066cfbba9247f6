/*
 * Base for "Package Manager" parameters: supplies the group label, an empty permission list, and a
 * helper that returns the package manager of a given context.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.packageManager;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.List;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.SpecificParameter;

abstract class PackageManagerParameter extends SpecificParameter {

    PackageManagerParameter(final Context context) {
        super(context);
    }

    @Override
    public String getGroup() {
        return "Package Manager";
    }

    /**
     * Queries the context passed in, which need not be the one given to the constructor, so the
     * caller chooses which context's package manager is used.
     */
    PackageManager getPackageManager(final Context context) {
        return context.getPackageManager();
    }

    @Override
    public List<String> getRequiresPermissions() {
        return Collections.emptyList();
    }

}
