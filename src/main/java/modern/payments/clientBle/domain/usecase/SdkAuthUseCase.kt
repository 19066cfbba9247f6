/*
 * Sends the auth request through the repository and, only on success, records the authenticated
 * state in the boarding state manager before returning the same Result.
 */
package modern.payments.clientBle.domain.usecase

import modern.payments.clientBle.domain.manager.BoardingStateManager
import modern.payments.clientBle.domain.model.request.GetAuthModelParams
import modern.payments.clientBle.domain.model.response.AuthModel
import modern.payments.clientBle.domain.repository.BleApiRepository
import modern.payments.clientBle.domain.util.Result

internal class SdkAuthUseCase(
    private val bleApiRepository: BleApiRepository,
    private val boardingStateManager: BoardingStateManager,
) {

    suspend operator fun invoke(getAuthModelParams: GetAuthModelParams): Result<AuthModel> {

        val authResult = bleApiRepository.getAuth(getAuthModelParams)

        // A Failure leaves the saved auth state untouched, so any earlier saved value is not
        // cleared here.
        if (authResult is Result.Success) {
            boardingStateManager.saveAuthState(true)
        }

        return authResult

    }

}
