/*
 * Adapts the internal error message object to the public ErrorMessage interface. It copies four
 * fields once, at construction, and its getters return them unchanged.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl;

import ru.prirario.mobile.payment.sdk.threeds.spec.ErrorMessage;

final class ErrorMessageImpl implements ErrorMessage {

    private final String transactionID;
    private final String errorCode;
    private final String errorDescription;
    private final String errorDetails;

    /**
     * A null source yields an object whose four getters all return null. The transaction id is
     * taken from sdkTransID.
     */
    ErrorMessageImpl(ru.prirario.mobile.payment.sdk.threeds.impl.pojo.ErrorMessage error) {
        if (error != null) {
            transactionID = error.getSdkTransID();
            errorCode = error.getErrorCode();
            errorDescription = error.getErrorDescription();
            errorDetails = error.getErrorDetail();
        } else {
            transactionID = null;
            errorCode = null;
            errorDescription = null;
            errorDetails = null;
        }
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public String getErrorDetails() {
        return errorDetails;
    }

    @Override
    public String getTransactionID() {
        return transactionID;
    }

    @Override
    public String toString() {
        return "ErrorMessageImpl{" +
                "transactionID='" + transactionID + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorDescription='" + errorDescription + '\'' +
                ", errorDetails='" + errorDetails + '\'' +
                '}';
    }
}
