package ru.prirario.mobile.payment.sdk.threeds.impl.event;

import ru.prirario.mobile.payment.sdk.threeds.spec.CompletionEvent;

public final class CompletionEventImpl implements CompletionEvent {
    private final String sdkTransactionID;
    private final String transactionStatus;

    public CompletionEventImpl(String sdkTransactionID, String transactionStatus) {
        this.sdkTransactionID = sdkTransactionID;
        this.transactionStatus = transactionStatus;
    }

    @Override
    public String getSDKTransactionID() {
        return sdkTransactionID;
    }

    @Override
    public String getTransactionStatus() {
        return transactionStatus;
    }
}
