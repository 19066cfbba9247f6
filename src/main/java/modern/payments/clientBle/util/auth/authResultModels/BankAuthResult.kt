/*
 * Immutable outcome of a bank authentication attempt, holding optional data and error, a success
 * flag and a reason. It always requires an auth method.
 */
package modern.payments.clientBle.util.auth.authResultModels

import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.clientBle.domain.auth.AuthResult
import modern.payments.clientBle.domain.model.request.GetAuthModelParams

data class BankAuthResult<T>(
    override val authData: T? = null,
    override val error: String? = null,
    override val isAuthSuccess: Boolean,
    override val authReason: AuthReason,
    override val authMethod: GetAuthModelParams.AuthMethod,
) : AuthResult<T>
