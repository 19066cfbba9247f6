package ru.prirario.mobile.payment.sdk.threeds.spec;

/**
 * Enumeration of possible button types for which the SDK allows customization.
 */
public enum ButtonType {
    /**
     * Keys for per-type button customization in UiCustomization.
     */
    SUBMIT, CONTINUE, NEXT, CANCEL, RESEND
}
