/*
 * Failures built on Throwable, so each case can be thrown; the two sealed branches let a when
 * split Error from Exception and then match each subclass.
 */
package modern.payments.ble.api.model

/**
 * The message is passed to Throwable, so it appears as the thrown error's text.
 */
sealed class BleError(override val message: String?): Throwable(message) {
    sealed class Error(override val message: String?): BleError(message) {
        class Unexpected(message: String): Error(message)
        class ScanUnsupported(message: String): Error(message)
        class ScanStartTooFrequently(message: String): Error(message)
        class Unsupported(message: String): Error(message)
        /**
         * The only case with a default message, so NotInitialized() needs no argument.
         */
        class NotInitialized(message: String = "BleSdk not initialized"): Error(message)
        class PermissionsDeny(message: String): Error(message)
    }

    /**
     * Inside BleError, the bare name Exception means this class, not kotlin.Exception.
     */
    sealed class Exception(override val message: String?): BleError(message) {
        class SumNotAvailable(message: String): Exception(message)
        class PublicKeyNotAvailable(message: String): Exception(message)
        class ConnectionLost(message: String) : Exception(message)
        class ConnectionTimeout(message: String) : Exception(message)
        class Disabled(message: String): Exception(message)

        class PaymentParametersEncoding(message: String): Exception(message)
    }
}
