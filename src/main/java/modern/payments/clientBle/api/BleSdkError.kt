/*
 * Typed failures the SDK reports. Each is a Throwable with a log message, an optional cause and an
 * Android string resource for the user-facing text. The cause is supplied by overriding the
 * property, not through the Throwable constructor. Because the class is sealed, callers can match
 * exhaustively over these subclasses. Most map to the generic internal-error string, while others
 * point to specific guidance such as installing the bank app, topping up a card or connecting to
 * the internet.
 */
package modern.payments.clientBle.api

import modern.payments.ble.api.model.BleError
import modern.payments.clientBle.R

sealed class BleSdkError(
    override val message: String,
    override val cause: Throwable?
) : Throwable(message) {
    /**
     * Wraps a failure thrown during setup; the original error's text goes into the message and the
     * error itself is kept as the cause.
     */
    class InitializeException(originalError: Throwable) : BleSdkError(
        "Error while initializing $originalError",
        originalError
    ) {
        override val displayedRes: Int = R.string.client_ble_internal_error
    }

    /**
     * Internal, so code outside the module can catch it only as BleSdkError; the BleError type is
     * kept for module code and printed in the message, with no cause attached.
     */
    internal class BleModuleException(internal val type: BleError) : BleSdkError(
        "Unexpected error inside BleModule $type",
        null
    ) {
        override val displayedRes: Int = R.string.client_ble_internal_error
    }
    /**
     * The HTTP code and response message are nullable and print as "null" when absent. The
     * original error's text is appended only when present; otherwise orEmpty leaves the message
     * ending in ". ".
     */
    class ApiException(
        requestId: String,
        code: Int?,
        responseMessage: String?,
        originalError: Throwable?
    ) : BleSdkError(
        message = "Error while http request $requestId. Http code: $code, message: $responseMessage. ${originalError?.toString().orEmpty()}",
        cause = originalError,
    ) {
        override val displayedRes: Int = R.string.client_ble_internal_error
    }
    /**
     * The cause defaults to null; this is the only subclass here that uses the authentication
     * error string.
     */
    class BankUnauthorized(
        originalError: Throwable? = null,
    ) : BleSdkError(
        message = "Unauthorized state from bank app ${originalError?.toString().orEmpty()}",
        cause = originalError,
    ) {
        override val displayedRes: Int = R.string.client_ble_auth_error
    }
    /**
     * The 30-second window appears only in the message text; this class does not measure or
     * enforce it.
     */
    class BleStartTooFrequently : BleSdkError(
        message = "Bluetooth scan was started too frequently within 30 seconds",
        cause = null
    ) {
        override val displayedRes: Int = R.string.client_ble_terminal_too_frequently_error
    }
    class Unexpected(originalError: Throwable?) : BleSdkError(
        message = "Unexpected error ${originalError}",
        cause = originalError,
    ) {
        override val displayedRes: Int = R.string.client_ble_internal_error
    }
    class NoAvailableCard : BleSdkError(
        message = "There are no cards available for payment",
        cause = null
    ) {
        override val displayedRes: Int = R.string.client_ble_no_available_cards
    }
    /**
     * Separate from NoAvailableCard, with its own message and string resource.
     */
    class NoCard : BleSdkError(
        message = "No card",
        cause = null
    ) {
        override val displayedRes: Int = R.string.client_ble_no_card
    }
    class BankNotInstalled : BleSdkError(
        message = "Bank app is not installed",
        cause = null
    ) {
        override val displayedRes: Int = R.string.client_ble_exception_install_application
    }
    class InsufficientFunds() : BleSdkError(
        message = "Insufficient funds on cards",
        cause = null
    ) {
        override val displayedRes: Int = R.string.client_ble_no_money_on_card_top_up_balance
    }
    class NetworkException(
        originalError: Throwable?,
        requestId: String
    ) : BleSdkError(
        message = "Network error while http request $requestId: $originalError",
        cause = originalError,
    ) {
        override val displayedRes: Int = R.string.client_ble_network_error
    }
    /**
     * The reason is inserted between two fixed sentences, e.g. reason "Key expired" gives "Offline
     * payment is failed. Key expired. Network is required".
     */
    class NetworkRequiredForOffline(
        internal val reason: String
    ) : BleSdkError(
        message = "Offline payment is failed. $reason. Network is required",
        cause = null
    ) {
        override val displayedRes: Int = R.string.client_ble_exception_connect_to_internet_title
    }
    class RemoteConfigIsNull(originalError: Throwable?) : BleSdkError(
        message = "SDK cannot be launched because the remote config has not been loaded",
        cause = originalError
    ) {
        override val displayedRes: Int = R.string.client_ble_internal_error
    }
    class UnsecureDevice : BleSdkError(
        message = "SDK is blocked on the device due to security issues",
        cause = null
    ) {
        override val displayedRes: Int = R.string.client_ble_internal_error
    }

    /**
     * Every subclass supplies a string resource id; it is internal, so only module code can turn
     * it into displayed text.
     */
    internal abstract val displayedRes: Int
}
