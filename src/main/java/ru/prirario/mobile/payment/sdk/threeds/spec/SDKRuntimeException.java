package ru.prirario.mobile.payment.sdk.threeds.spec;

/**
 * Indication of an error that has occurred during the normal operation of the 3DS SDK.
 */
public final class SDKRuntimeException extends RuntimeException {

    /**
     * Error code
     */
    private final String errorCode;

    /**
     * Construct a new SDKRuntimeException with the specified message.
     * @param message The reason for the exception being thrown.
     */
    public SDKRuntimeException(String message) {
        // No cause and no error code; getErrorCode() returns null.
        super(message);
        this.errorCode = null;
    }

    /**
     * Construct a new SDKRuntimeException with the specified message and error code.
     * @param message   The reason for the exception being thrown.
     * @param errorCode Error code of this runtime exception
     * @param cause     Exception cause.
     */
    public SDKRuntimeException(String message, String errorCode, Throwable cause) {
        // cause is passed on and returned by getCause(); errorCode is kept
        // for getErrorCode().
        super(message, cause);
        this.errorCode = errorCode;
    }

    /**
     * Construct a new SDKRuntimeException with the specified message.
     * @param message The reason for the exception being thrown.
     * @param cause Exception cause.
     */
    public SDKRuntimeException(String message, Throwable cause) {
        // cause is attached here as well, and getErrorCode() returns null.
        super(message, cause);
        this.errorCode = null;
    }

    /**
     * Construct a new SDKRuntimeException with the message and cause of the specified RuntimeException
     * @param base The base exception.
     */
    public SDKRuntimeException(RuntimeException base) {
        // Takes the message and cause of base, not base itself; no error code is carried.
        super(base.getMessage(), base.getCause());
        this.errorCode = null;
    }

    /**
     * Getter for error code
     * @return Error code
     */
    public String getErrorCode() { return errorCode; }

}
