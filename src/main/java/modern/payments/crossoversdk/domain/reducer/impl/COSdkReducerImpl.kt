/*
 * Turns each COSdkAction into an OutcomeState and writes it to the injected COSdkStorage. The
 * reducer keeps no state of its own. intent never returns a value, so callers see the result only
 * through the storage. Every branch makes exactly one setState call, either passing a ready state
 * through or wrapping the action's payload in a new one.
 */
package modern.payments.crossoversdk.domain.reducer.impl

import modern.payments.crossoversdk.domain.reducer.COSdkAction
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.domain.state.OutcomeState
import modern.payments.crossoversdk.domain.storage.COSdkStorage

internal class COSdkReducerImpl(
    private val sdkStorage: COSdkStorage
) : COSdkReducer {

    override fun intent(action: COSdkAction) {
        when (action) {
            // LoadingSdkAction and ShowCardList are matched without is, so each is compared by
            // equality against a single object and carries no payload.
            COSdkAction.LoadingSdkAction -> {
                sdkStorage.setState(OutcomeState.LoadingState.Initial)
            }
            is COSdkAction.ShowScreenAction -> {
                // ShowScreenAction already holds a finished state in screen, so it is stored as
                // given rather than wrapped.
                sdkStorage.setState(action.screen)
            }
            is COSdkAction.GotoPaymentAction -> {
                sdkStorage.setState(OutcomeState.GotoPayment(action.config))
            }
            is COSdkAction.CloseSdkAction -> {
                sdkStorage.setState(OutcomeState.CloseSdk)
            }
            is COSdkAction.CancelSdkAction -> {
                sdkStorage.setState(OutcomeState.CancelSdk)
            }
            is COSdkAction.BackAction -> {
                sdkStorage.setState(OutcomeState.GoBackSdk)
            }
            is COSdkAction.HandlePhoneWVAuth -> {
                sdkStorage.setState(OutcomeState.ProceedSuccessPhoneWVAuth(action.bundle))
            }
            is COSdkAction.StartSdkAuth -> {
                // Auth start reuses the loading state family and carries the stage, while
                // LoadingSdkAction always stores Initial.
                sdkStorage.setState(OutcomeState.LoadingState.Auth(action.authStage))
            }
            is COSdkAction.ShowFullEmissionAuth -> {
                // reason and authType are passed by name, so the parameter order of
                // LaunchBiometricAuth does not matter here.
                sdkStorage.setState(
                    OutcomeState.LaunchBiometricAuth(
                        reason = action.reason,
                        authType = action.authType,
                    )
                )
            }
            is COSdkAction.BiometricAuthSuccess -> {
                sdkStorage.setState(OutcomeState.BiometricAuthSuccess(action.reason))
            }

            COSdkAction.ShowCardList -> {
                sdkStorage.setState(OutcomeState.ShowCardList)
            }

            is COSdkAction.CardSelected -> {
                sdkStorage.setState(
                    OutcomeState.CardSelected(action.cardId)
                )
            }
        }
    }
}
