package modern.payments.clientBle.util.auth.authenticators

import modern.payments.clientBle.domain.auth.AuthReason

/**
 * Отмена авторизации по номеру телефона; [AuthReason.CANCEL] закрывает SDK
 */
data class CancelAuth(val authReason: AuthReason?)
