/*
 * Outcome of one attempt: success flag, triggering reason, and optional data, method and error
 * text.
 */
package modern.payments.clientBle.domain.auth

import modern.payments.clientBle.domain.model.request.GetAuthModelParams

public interface AuthResult<out T> {
    public val authData: T?
    public val authMethod: GetAuthModelParams.AuthMethod?
    public val isAuthSuccess: Boolean
    public val authReason: AuthReason
    public val error: String?
}
