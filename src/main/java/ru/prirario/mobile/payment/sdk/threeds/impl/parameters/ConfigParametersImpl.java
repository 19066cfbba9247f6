package ru.prirario.mobile.payment.sdk.threeds.impl.parameters;

import java.util.HashMap;
import java.util.Map;

import ru.prirario.mobile.payment.sdk.threeds.impl.utils.AssertUtils;
import ru.prirario.mobile.payment.sdk.threeds.spec.ConfigParameters;
import ru.prirario.mobile.payment.sdk.threeds.spec.InvalidInputException;

/**
 * Named values grouped by scope; a null scope is the default group.
 */
public final class ConfigParametersImpl implements ConfigParameters {
    private static final String DEFAULT_SCOPE = "";

    private final Map<String, Map<String, String>> params = new HashMap<>();

    private static String scopeOf(String scope) {
        return scope == null ? DEFAULT_SCOPE : scope;
    }

    @Override
    public void addParam(String scope, String name, String value) throws InvalidInputException {
        AssertUtils.assertStr("name", name);
        Map<String, String> group = params.get(scopeOf(scope));
        if (group == null) {
            group = new HashMap<>();
            params.put(scopeOf(scope), group);
        }
        group.put(name, value);
    }

    @Override
    public String getParamValue(String scope, String name) throws InvalidInputException {
        AssertUtils.assertStr("name", name);
        Map<String, String> group = params.get(scopeOf(scope));
        return group == null ? null : group.get(name);
    }

    @Override
    public String removeParam(String scope, String name) throws InvalidInputException {
        AssertUtils.assertStr("name", name);
        Map<String, String> group = params.get(scopeOf(scope));
        return group == null ? null : group.remove(name);
    }
}
