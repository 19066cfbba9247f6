package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

import static ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons.Reason.MISSING_PERMISSION;
import static ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons.Reason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED;

/**
 * One device parameter of the device information (its identifier, e.g. "A001", is the key in
 * the JSON). Its group names the platform API it is read from.
 */
public abstract class SpecificParameter {

    private final Context context;

    protected SpecificParameter(final Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    /**
     * The parameter's identifier, e.g. "A001".
     */
    public abstract String getName();

    public abstract String getGroup();

    /**
     * Permissions that must all be granted before the value is read.
     */
    public abstract List<String> getRequiresPermissions();

    /**
     * Reads the value from the platform.
     */
    protected abstract String getValue(Context context) throws DeviceParameterUnavailabilityReasons;

    /**
     * The value, or the reason it is unavailable: a missing permission (granted neither before
     * nor refused by the platform's SecurityException), an API the platform lacks, or no value.
     */
    public String collect() throws DeviceParameterUnavailabilityReasons {
        for (String permission : getRequiresPermissions()) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                throw new DeviceParameterUnavailabilityReasons(MISSING_PERMISSION, null);
            }
        }
        final String value;
        try {
            value = getValue(context);
        } catch (SecurityException e) {
            throw new DeviceParameterUnavailabilityReasons(MISSING_PERMISSION, e);
        } catch (RuntimeException | LinkageError e) {
            throw new DeviceParameterUnavailabilityReasons(UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, e);
        }
        if (value == null) {
            throw new DeviceParameterUnavailabilityReasons(UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
        }
        return value;
    }
}
