/*
 * Immutable outcome of a biometric authentication attempt. It matches the bank result except that
 * authMethod is optional and defaults to null when omitted.
 */
package modern.payments.clientBle.util.auth.authResultModels

import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.clientBle.domain.auth.AuthResult
import modern.payments.clientBle.domain.model.request.GetAuthModelParams

data class BiometricAuthResult<T>(
    override val authData: T? = null,
    override val error: String? = null,
    override val isAuthSuccess: Boolean,
    override val authReason: AuthReason,
    override val authMethod: GetAuthModelParams.AuthMethod? = null,
) : AuthResult<T>
