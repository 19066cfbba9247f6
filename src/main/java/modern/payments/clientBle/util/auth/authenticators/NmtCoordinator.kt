package modern.payments.clientBle.util.auth.authenticators

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import modern.payments.clientBle.domain.auth.AuthReason

/**
 * Ведет экраны авторизации по номеру телефона (ввод номера, веб-авторизация) и отдает их результат
 */
interface NmtCoordinator {
    val cancelEvent: SharedFlow<CancelAuth>

    fun backToPhoneNumber(activity: FragmentActivity)

    fun cancelAuth(action: CancelAuth, scope: CoroutineScope)

    fun closeNmtScreens(activity: FragmentActivity)

    fun handleAuthFailedResult(activity: FragmentActivity, errorMessage: String)

    fun handleAuthSuccessResult(activity: FragmentActivity, authCode: String, state: String)

    fun onEnterPhone(activity: FragmentActivity, phone: String)

    fun startPhoneAuth(activity: FragmentActivity, authReason: AuthReason)
}
