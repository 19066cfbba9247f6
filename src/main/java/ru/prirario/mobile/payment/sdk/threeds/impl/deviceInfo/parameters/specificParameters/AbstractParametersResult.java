package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceParameterUnavailabilityReasons;

/**
 * The parameters of one group, read once on first access: available ones by identifier with
 * their values, unavailable ones with their reason codes.
 */
public abstract class AbstractParametersResult {

    private final Context context;
    private Map<String, String> availableParameters;
    private Map<String, String> notAvailableParameters;

    protected AbstractParametersResult(final Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    protected abstract List<SpecificParameter> getParameterCheckers();

    private void collect() {
        if (availableParameters != null) {
            return;
        }
        availableParameters = new HashMap<>();
        notAvailableParameters = new HashMap<>();
        for (SpecificParameter parameter : getParameterCheckers()) {
            try {
                availableParameters.put(parameter.getName(), parameter.collect());
            } catch (DeviceParameterUnavailabilityReasons reason) {
                notAvailableParameters.put(parameter.getName(), reason.getReasonCode());
            }
        }
    }

    public Map<String, String> getAvailableParameters() {
        collect();
        return availableParameters;
    }

    public Map<String, String> getNotAvailableParameters() {
        collect();
        return notAvailableParameters;
    }
}
