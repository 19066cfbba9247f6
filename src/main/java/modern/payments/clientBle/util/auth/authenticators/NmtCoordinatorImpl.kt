/*
 * Drives the phone-number authentication screens inside one fragment container and reports their
 * outcome. startPhoneAuth pushes the phone-entry screen under back-stack name
 * "PhoneNumberFragment", and onEnterPhone pushes the auth screen on top of it. A success or
 * failure result first pops both entries, then posts a bundle under request key
 * "PHONE_WEB_AUTH_REQUEST". Cancellation travels separately through cancelEvent.
 */
package modern.payments.clientBle.util.auth.authenticators

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import modern.payments.clientBle.R
import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.clientBle.presentation.fragment.PhoneNumberAuthFragment
import modern.payments.clientBle.presentation.fragment.PhoneNumberFragment

internal class NmtCoordinatorImpl : NmtCoordinator {

    /**
     * With no replay or buffer, an emit with no active collector is dropped. Otherwise it suspends
     * until every collector has taken it.
     */
    private val _cancelEvent = MutableSharedFlow<CancelAuth>()

    override val cancelEvent: SharedFlow<CancelAuth> = _cancelEvent.asSharedFlow()

    private fun setPhoneWVAuthResult(activity: FragmentActivity, bundle: Bundle) {
        // Screens are popped before the result is posted, so both outcome handlers leave the stack
        // the same way.
        closeNmtScreens(activity)
        activity.supportFragmentManager.setFragmentResult(
            "PHONE_WEB_AUTH_REQUEST",
            bundle
        )
    }

    override fun backToPhoneNumber(activity: FragmentActivity) {
        // Pops only the top entry, which is normally the auth screen, and returns to phone entry.
        activity.supportFragmentManager.popBackStack()
    }

    override fun cancelAuth(
        action: CancelAuth,
        scope: CoroutineScope
    ) {
        // The emit runs in the caller's scope, so cancelling that scope before it runs loses the
        // event.
        scope.launch {
            _cancelEvent.emit(action)
        }
    }

    override fun closeNmtScreens(activity: FragmentActivity) {
        // The inclusive pop removes the named entry and everything above it, including the auth
        // screen's entry.
        activity.supportFragmentManager.popBackStack(
            "PhoneNumberFragment",
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    override fun handleAuthFailedResult(activity: FragmentActivity, errorMessage: String) {
        // Failure carries only the error key, and success carries only the state and code keys.
        // This lets the receiver tell them apart.
        val resultBundle = bundleOf(
            "PHONE_WEB_AUTH_ERROR_KEY" to errorMessage,
        )

        setPhoneWVAuthResult(
            activity = activity,
            bundle = resultBundle
        )
    }

    override fun handleAuthSuccessResult(activity: FragmentActivity, authCode: String, state: String) {
        val resultBundle = bundleOf(
            "PHONE_WEB_AUTH_STATE_RESULT_KEY" to state,
            "PHONE_WEB_AUTH_CODE_RESULT_KEY" to authCode,
        )

        setPhoneWVAuthResult(
            activity = activity,
            bundle = resultBundle
        )
    }

    override fun onEnterPhone(activity: FragmentActivity, phone: String) {
        activity.supportFragmentManager.beginTransaction()
            .replace(
                R.id.client_ble_cbam_container,
                PhoneNumberAuthFragment.newInstance(phone)
            )
            .addToBackStack("PhoneNumberAuthViaWebViewFragment")
            .commit()
    }

    override fun startPhoneAuth(activity: FragmentActivity, authReason: AuthReason) {
        activity.supportFragmentManager.beginTransaction()
            .replace(
                R.id.client_ble_cbam_container,
                PhoneNumberFragment.newInstance(authReason)
            )
            .addToBackStack("PhoneNumberFragment")
            .commit()
    }
}
