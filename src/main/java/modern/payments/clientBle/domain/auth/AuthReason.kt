/*
 * Lists the seven situations that can trigger an authentication attempt.
 */
package modern.payments.clientBle.domain.auth

public enum class AuthReason {
    INITIAL_AUTH,
    SHOW_CARD_LIST,
    VALIDATE_SUM,
    VALIDATE_SUM_WITH_PAY,
    CHANGE_CARD,
    OFFLINE,
    CANCEL
}
