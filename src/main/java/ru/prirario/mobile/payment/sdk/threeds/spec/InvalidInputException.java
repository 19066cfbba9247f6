package ru.prirario.mobile.payment.sdk.threeds.spec;

/**
 * Indication that an invalid input parameter was included in a method call.
 */
public final class InvalidInputException extends RuntimeException {

    /** Construct a new InvalidInputException with the specified message.
     *  @param message The reason for the exception being thrown.
     */
    public InvalidInputException(String message) {
        // An explicit null cause means initCause() can no longer be called on this instance.
        super(message, null);
    }

    /** Construct a new InvalidInputException with the specified message.
     *  @param message The reason for the exception being thrown.
     *  @param cause The cause for the exception being thrown.
     */
    public InvalidInputException(String message, Throwable cause) {
        super(message, cause);
    }

    /** Construct a new InvalidInputException with the message and cause of the specified RuntimeException.
     *  @param base The base exception.
     */
    public InvalidInputException(RuntimeException base) {
        // Copies the message and cause of base; base itself is not kept in the cause chain.
        super(base.getMessage(), base.getCause());
    }

}
