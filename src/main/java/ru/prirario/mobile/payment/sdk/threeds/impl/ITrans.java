/*
 * Package-private callback contract with five methods, one for each way a transaction can end:
 * cancelled, completed with an event, protocol error, runtime error or timed out.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl;

import ru.prirario.mobile.payment.sdk.threeds.spec.CompletionEvent;
import ru.prirario.mobile.payment.sdk.threeds.spec.ProtocolErrorEvent;
import ru.prirario.mobile.payment.sdk.threeds.spec.RuntimeErrorEvent;

interface ITrans {
    void onCancelled();

    void onCompleted(CompletionEvent paramCompletionEvent);

    void onProtocolError(ProtocolErrorEvent paramProtocolErrorEvent);

    void onRuntimeError(RuntimeErrorEvent paramRuntimeErrorEvent);

    void onTimedout();
}
