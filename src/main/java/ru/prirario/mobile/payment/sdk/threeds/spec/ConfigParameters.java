package ru.prirario.mobile.payment.sdk.threeds.spec;

/**
 * Configuration parameters used by the 3DS SDK, grouped by scope.
 */
public interface ConfigParameters {
    /**
     * Adds a new config parameter
     * @param scope scope
     * @param name parameter name
     * @param value parameter value
     * @throws InvalidInputException if any parameter is invalid
     */
    void addParam(String scope, String name, String value) throws InvalidInputException;

    /**
     * Returns a parameter value
     * @param scope scope
     * @param name parameter name
     * @return parameter value
     * @throws InvalidInputException if any parameter is invalid
     */
    String getParamValue(String scope, String name) throws InvalidInputException;

    /**
     * Removes a parameter value
     * @param scope scope
     * @param name parameter name
     * @return removed value
     * @throws InvalidInputException if any parameter is invalid
     */
    String removeParam(String scope, String name) throws InvalidInputException;
}
