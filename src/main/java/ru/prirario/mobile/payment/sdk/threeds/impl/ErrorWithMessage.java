/*
 * Immutable pair of an SDKError and a free-text message, read back through the getters and printed
 * together by toString.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl;

final class ErrorWithMessage {
	private final SDKError sdkError;
	private final String message;

    /**
     * The second argument is stored as the whole message.
     */
    ErrorWithMessage(SDKError sdkError, String messagePart) {
		this.sdkError = sdkError;
		this.message = messagePart;
	}

    public String getMessage() {
        return this.message;
    }

    SDKError getSdkError() {
        return this.sdkError;
    }

	@Override
	public String toString() {
		return "ErrorWithMessage{" +
				"sdkError=" + this.sdkError +
				", message='" + this.message + '\'' +
				'}';
	}
}
