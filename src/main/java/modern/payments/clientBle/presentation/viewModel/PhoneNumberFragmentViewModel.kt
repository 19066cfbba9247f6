/*
 * Backs the phone-number entry screen by checking the typed number and passing it on to the
 * authentication coordinator. On continue, '+', '-' and spaces are removed and the rest must be
 * exactly eleven characters long. A match clears the error flag and sends the stripped number to
 * the coordinator. A miss sets the flag to false, and back cancels the authentication. The
 * terms-of-service text from config is parsed into link data.
 */
package modern.payments.clientBle.presentation.viewModel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.clientBle.domain.repository.ConfigRepository
import modern.payments.clientBle.util.auth.authenticators.CancelAuth
import modern.payments.clientBle.util.auth.authenticators.NmtCoordinator
import modern.payments.crossoversdk.util.data.ParsedStringData
import modern.payments.crossoversdk.util.extension.parseStringWithUrl

class PhoneNumberFragmentViewModel(
    private val nmtCoordinator: NmtCoordinator,
    private val configRepository: ConfigRepository
) : ViewModel() {

    /**
     * Starts as true, so no error shows before the first attempt.
     */
    private val _phoneNumberValidationSucceed: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val phoneNumberValidationSucceed: StateFlow<Boolean> by lazy {
        _phoneNumberValidationSucceed.asStateFlow()
    }

    private val _termsOfServiceString: MutableStateFlow<String?> =
        MutableStateFlow(configRepository.staticStrings.npmLinkText)

    /**
     * Starts eagerly in viewModelScope and stays null until the first mapping runs, or for good if
     * the config text is null.
     */
    val termsOfServiceComplete: StateFlow<ParsedStringData?> = _termsOfServiceString
        .mapLatest { it?.parseStringWithUrl() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private fun validatePhoneNumber(
        phoneNumberFormatted: String,
        onSuccess: (validPhoneNumber: String) -> Unit,
        onError: () -> Unit
    ) {
        // Strip formatting characters before checking the digit count
        val result = phoneNumberFormatted.filter { it !in "+- " }

        // Only those three characters are removed, so "+7 912-345-67-89" becomes "79123456789"
        // (11, success), while parentheses or letters stay in and count.
        if (result.length == PHONE_NUMBER_LENGTH)
            onSuccess(result)
        else
            onError()
    }

    fun onBackClicked(authReason: AuthReason?) {
        // The coordinator gets viewModelScope, so any work it launches ends when this ViewModel is
        // cleared.
        nmtCoordinator.cancelAuth(CancelAuth(authReason), viewModelScope)
    }

    fun onContinueButtonClicked(activity: FragmentActivity, phoneNumber: String) {
        validatePhoneNumber(
            phoneNumber,
            onSuccess = {
                _phoneNumberValidationSucceed.value = true
                nmtCoordinator.onEnterPhone(activity, it)
            },
            onError = { _phoneNumberValidationSucceed.value = false }
        )
    }

    companion object {
        private const val PHONE_NUMBER_LENGTH = 11

    }
}
