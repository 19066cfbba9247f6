package ru.prirario.mobile.payment.sdk.threeds.spec;

/**
 * Entries returned by ThreeDS2Service.getWarnings, each ranked by Severity.
 */
public interface Warning {
    /**
     * Indicates the warning ID.
     */
    String getID();

    /**
     * Message describing the warning
     */
    String getMessage();

    /**
     * @return the severity for the warning
     */
    Severity getSeverity();
}
