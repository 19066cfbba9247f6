package ru.prirario.mobile.payment.sdk.threeds.spec;

/**
 * The challenge result is received asynchronously via this listener
 */

public interface ChallengeStatusReceiver {
    /**
     * Fired when a transaction completes.
     * @param completionEvent a completion event
     */
    void completed(CompletionEvent completionEvent);

    /**
     * Fired when the cardholder cancelled the challenge.
     */
    void cancelled();

    /**
     * Fired when the cardholder did not complete the challenge during the allowed time.
     */
    void timedout();

    /**
     * Fired when a protocol error occurs. The event contains details of the error.
     */
    void protocolError(ProtocolErrorEvent e);

    /**
     * Fired when the SDK encounters an unexpected error during an activity.<br/>
     * The transaction should be considered to be complete.
     */
    void runtimeError(RuntimeErrorEvent runtimeErrorEvent);
}
