package ru.prirario.mobile.payment.sdk.threeds.spec;

/**
 * Indicates that the SDK has not yet been initialized.
 */
public final class SDKNotInitializedException extends RuntimeException {
    /** Construct a new SDKNotInitializedException with the specified message.
     *  @param message The reason for the exception being thrown.
     */
    public SDKNotInitializedException(String message) {
        // An explicit null cause means initCause() can no longer be called on this instance.
        super(message, null);
    }

    /** Construct a new SDKNotInitializedException with the specified message.
     *  @param message The reason for the exception being thrown.
     *  @param cause The cause for the exception being thrown.
     */
    public SDKNotInitializedException(String message, Throwable cause) {
        super(message, cause);
    }

    /** Construct a new SDKNotInitializedException with the message and cause of the specified RuntimeException.
     *  @param base The base exception.
     */
    public SDKNotInitializedException(RuntimeException base) {
        // Copies the message and cause of base; base itself is not kept in the cause chain.
        super(base.getMessage(), base.getCause());
    }

}
