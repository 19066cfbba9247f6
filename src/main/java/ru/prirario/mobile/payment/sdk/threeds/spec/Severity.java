package ru.prirario.mobile.payment.sdk.threeds.spec;

/**
 * Enumeration of possible warning severities.
 */
public enum Severity {
    /**
     * Warning ranks, declared from lowest to highest; ordinal() follows this order.
     */
    LOW, MEDIUM, HIGH
}
