/*
 * Fixed table of 3DS error kinds, each carrying a three-digit code, a component letter, a
 * description and a message type as strings, which are read back only through getters and
 * toString. Every constant here shares component "C" and message type "CRes"; the constants differ
 * only in code and description.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl;

public enum SDKError {
    /**
     * Codes are grouped by first digit: 1xx message errors, 2xx data element errors, 3xx
     * transaction, decryption, access and ISO errors, and 4xx timeout and system failures.
     */
    MESSAGE_RECEIVED_INVALID("101", "C", "Message Received Invalid.", "CRes"),
    MESSAGE_VERSION_NOT_SUPPORTED("102", "C", "Message Version Number Not Supported.", "CRes"),

    DATA_ELEMENT_MISSING("201", "C", "Required Data Element Missing.", "CRes"),
    MESSAGE_EXTENSION_MISSING("202", "C", "Critical Message Extension Not Recognised.", "CRes"),
    DATA_ELEMENT_INVALID_FORMAT("203", "C", "Format of one or more Data Elements is Invalid.", "CRes"),
    DUPLICATE_DATA_ELEMENT("204", "C", "Duplicate Data Element.", "CRes"),

    TRANSACTION_ID_NOT_RECOGNIZED("301", "C", "Transaction ID Not Recognised.", "CRes"),
    DATA_DECRYPTION_FAILURE("302", "C", "Data Decryption Failure.", "CRes"),
    ACCESS_DENIED("303", "C", "Access Denied, Invalid Endpoint.", "CRes"),
    ISO_CODE_INVALID("304", "C", "ISO Code Invalid.", "CRes"),

    TRANSACTION_TIMED_OUT("402", "C", "Transaction Timed Out.", "CRes"),
    TRANSIENT_SYSTEM_FAILURE("403", "C", "Transient System Failure.", "CRes"),
    SYSTEM_CONNECTION_FAILURE("405", "C", "System Connection Failure", "CRes");

    private final String errorCode;
    private final String errorComponent;
    private final String errorDescription;
    private final String errorMessageType;

    /**
     * Values are stored as given, and nothing checks that a code matches its description.
     */
    SDKError(String errorCode, String errorComponent, String errorDescription, String errorMessageType) {
        this.errorCode = errorCode;
        this.errorComponent = errorComponent;
        this.errorDescription = errorDescription;
        this.errorMessageType = errorMessageType;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getErrorComponent() {
        return this.errorComponent;
    }

    public String getErrorDescription() {
        return this.errorDescription;
    }

    public String getErrorMessageType() {
        return this.errorMessageType;
    }

    /**
     * Prints all four fields. For example, MESSAGE_RECEIVED_INVALID gives
     * SDKError{errorCode='101', errorComponent='C', errorDescription='Message Received Invalid.',
     * errorMessageType='CRes'}; the constant's name is left out.
     */
    @Override
    public String toString() {
        return "SDKError{errorCode='" + this.errorCode + '\'' +
                ", errorComponent='" + this.errorComponent + '\'' +
                ", errorDescription='" + this.errorDescription + '\'' +
                ", errorMessageType='" + this.errorMessageType + '\'' +
                '}';
    }
}
