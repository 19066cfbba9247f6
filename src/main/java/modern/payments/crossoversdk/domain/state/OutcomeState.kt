/*
 * Defines the closed set of states for a payment SDK flow. Screen subtypes name destinations to
 * show, LoadingState covers startup and auth-stage progress, and the other direct subtypes carry
 * actions such as launching biometric auth, picking a card, going to payment, or cancelling, going
 * back and closing. Because the hierarchy is sealed, a when over OutcomeState can be exhaustive.
 */
package modern.payments.crossoversdk.domain.state

import android.os.Bundle
import modern.payments.crossoversdk.domain.auth.Authenticator
import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.crossoversdk.domain.model.AuthStage
import modern.payments.crossoversdk.presentation.model.PaymentConfig
import modern.payments.crossoversdk.presentation.viewmodel.OrdersListScreenSource

sealed class OutcomeState {
    /**
     * Only subtypes of Screen are destinations; LoadingState and the action subtypes sit outside
     * it.
     */
    sealed class Screen : OutcomeState()

    sealed class LoadingState : OutcomeState() {
        data object Initial : LoadingState()
        data class Auth(val stage: AuthStage) : LoadingState()
    }

    data object CartScreen : Screen()

    data object CatalogScreen : Screen()

    data class PaymentScreen(val config: PaymentConfig) : Screen()

    data class SuccessPaymentResult(val amount: Long, val code: String?) : Screen()

    data class SdkErrorScreen(val e: Throwable?) : Screen()

    data object ShowCardList : OutcomeState()

    /**
     * Holds a function, so equality compares the lambda by reference: two instances with equal
     * reasons but different lambdas are unequal.
     */
    data class LaunchBiometricAuth(
        val reason: AuthReason,
        val authType: (Authenticator.AuthType) -> Unit,
    ) : OutcomeState()

    data class BiometricAuthSuccess(val reason: AuthReason) : OutcomeState()

    data class MyOrdersScreen(val source: OrdersListScreenSource) : Screen()

    data object EnterPhoneNumberScreen : Screen()

    data class PhoneAuthWVScreen(val phone: String) : Screen() {
        override fun toString(): String = "PhoneAuthWVScreen(phone=$phone)"
    }

    data class GotoPayment(val config: PaymentConfig) : OutcomeState()

    data class CardSelected(val cardId: Int) : OutcomeState()

    data object CancelSdk : OutcomeState()

    data object GoBackSdk : OutcomeState()
    data object CloseSdk : OutcomeState()

    data object EnterSumScreen : Screen()

    /**
     * Bundle does not override equals, so two instances compare by bundle identity.
     */
    data class ProceedSuccessPhoneWVAuth(val bundle: Bundle) : OutcomeState()
}
