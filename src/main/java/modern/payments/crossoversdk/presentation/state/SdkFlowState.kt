/*
 * A sealed set of signals the SDK flow emits: show an outcome screen, go back, cancel auth, show a
 * loading state, launch biometric auth, or pass a Bundle on.
 */
package modern.payments.crossoversdk.presentation.state

import android.os.Bundle
import modern.payments.crossoversdk.data.AuthService
import modern.payments.crossoversdk.domain.auth.Authenticator
import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.crossoversdk.domain.model.AuthStage
import modern.payments.crossoversdk.domain.state.OutcomeState

sealed interface SdkFlowState {

    data class ProceedSuccessPhoneWVAuth(val bundle: Bundle):SdkFlowState

    data class ShowNewFragment(val screen: OutcomeState.Screen) : SdkFlowState

    /**
     * Whoever handles this passes the chosen Authenticator.AuthType back through authType.
     */
    data class LaunchBiometricAuth(
        val reason: AuthReason,
        val authType: (Authenticator.AuthType) -> Unit
    ) : SdkFlowState

    /**
     * Initial carries no data, while Auth names the auth method and stage in progress.
     */
    sealed interface LoadingState : SdkFlowState {
        data object Initial : LoadingState
        data class Auth(val authMethod: AuthService.AuthMethod, val authStage: AuthStage) : LoadingState
    }

    data object GoBack : SdkFlowState
    data object CancelAuth : SdkFlowState
}
