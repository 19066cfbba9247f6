/*
 * Defines the closed set of actions a reducer receives through intent; because the class is
 * sealed, a when over COSdkAction can be exhaustive without an else branch.
 */
package modern.payments.crossoversdk.domain.reducer

import android.os.Bundle
import modern.payments.crossoversdk.domain.auth.Authenticator
import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.crossoversdk.domain.model.AuthStage
import modern.payments.crossoversdk.domain.state.OutcomeState
import modern.payments.crossoversdk.presentation.model.PaymentConfig

sealed class COSdkAction {
    data class GotoPaymentAction(
        val config: PaymentConfig
    ) : COSdkAction()
    data class StartSdkAuth(val authStage: AuthStage) : COSdkAction()
    data class HandlePhoneWVAuth(val bundle: Bundle) : COSdkAction()
    /**
     * Actions with no payload are singletons, so they can be matched with either is or ==.
     */
    data object CancelSdkAction : COSdkAction()
    data object LoadingSdkAction : COSdkAction()
    data object BackAction : COSdkAction()

    data class CardSelected(val cardId: Int) : COSdkAction()
    data object ShowCardList : COSdkAction()
    /**
     * The generated equals and hashCode compare this lambda by reference, so two instances with
     * separately created callbacks never compare equal.
     */
    data class ShowFullEmissionAuth(val reason: AuthReason, val authType: (Authenticator.AuthType) -> Unit) : COSdkAction()

    data class BiometricAuthSuccess(
        val reason: AuthReason
    ) : COSdkAction()
    data class ShowScreenAction(
        val screen: OutcomeState.Screen
    ): COSdkAction()

    data object CloseSdkAction : COSdkAction()
}
