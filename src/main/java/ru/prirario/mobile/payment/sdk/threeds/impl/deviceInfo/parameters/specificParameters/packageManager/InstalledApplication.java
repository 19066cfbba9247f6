/*
 * Gson-mapped value that holds an application's name and package name.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.packageManager;

import com.google.gson.annotations.SerializedName;

final class InstalledApplication {

    /**
     * Gson uses the annotation string, not the field name, as the JSON key. With Gson's default
     * settings a null value is left out of the output.
     */
    @SerializedName("name")
    private final String name;

    @SerializedName("packageName")
    private final String packageName;

    InstalledApplication(final String name, final String packageName) {
        this.name = name;
        this.packageName = packageName;
    }
}
