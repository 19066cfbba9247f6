package ru.prirario.mobile.payment.sdk.threeds.impl.event;

import ru.prirario.mobile.payment.sdk.threeds.spec.ErrorMessage;
import ru.prirario.mobile.payment.sdk.threeds.spec.ProtocolErrorEvent;

public final class ProtocolErrorEventImpl implements ProtocolErrorEvent {
    private final String sdkTransactionID;
    private final ErrorMessage errorMessage;

    public ProtocolErrorEventImpl(String sdkTransactionID, ErrorMessage errorMessage) {
        this.sdkTransactionID = sdkTransactionID;
        this.errorMessage = errorMessage;
    }

    @Override
    public ErrorMessage getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String getSDKTransactionID() {
        return sdkTransactionID;
    }
}
