/*
 * Backs the phone-number entry screen. It strips formatting from the typed number and checks its
 * length. On success it logs a metric and asks the reducer to open the phone web-auth screen with
 * the cleaned number. On failure it only sets the validation flag false for the UI. The terms text
 * comes from config and is parsed once into link-bearing form, and the shown metric fires once per
 * instance at construction.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import modern.payments.crossoversdk.data.metrics.events.AuthEvent
import modern.payments.crossoversdk.domain.reducer.COSdkAction
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.domain.repository.ConfigRepository
import modern.payments.crossoversdk.domain.state.OutcomeState
import modern.payments.crossoversdk.util.extension.parseStringWithUrl

internal class PhoneNumberFragmentViewModel(
    private val sdkReducer: COSdkReducer,
    private val authEvent: AuthEvent,
    configRepository: ConfigRepository
) : ViewModel() {

    /**
     * Starts true so no error appears before the first attempt. A later valid submit sets it back
     * to true.
     */
    private val _phoneNumberValidationSucceed: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val phoneNumberValidationSucceed: StateFlow<Boolean> by lazy { _phoneNumberValidationSucceed.asStateFlow() }

    /**
     * This is null when the config has no static strings.
     */
    private val _termsOfServiceString: MutableStateFlow<String?> = MutableStateFlow(
        configRepository.sdkConfig.staticStrings?.npmLinkText
    )

    @OptIn(ExperimentalCoroutinesApi::class)
    val termsOfServiceComplete = _termsOfServiceString.mapLatest {
        it?.parseStringWithUrl()
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )

    @Throws(IOException::class)
    private fun validatePhoneNumber(
        number: String,
        onSuccess: (String) -> Unit,
        onError: () -> Unit
    ) {
        // Removes only '+', spaces and '-'; any other character is kept and counted. For example,
        // "+7 912 345-67-89" becomes "79123456789".
        val trimmedNumber = buildString {
            number.forEach { c ->
                when (c) {
                    '+', ' ', '-' -> Unit
                    else -> append(c)
                }
            }
        }

        // Counts characters, not digits. "79123456789" has 11 and passes, while "8 (912)
        // 345-67-89" keeps its parentheses, giving 13, and fails.
        if (trimmedNumber.count() == PHONE_NUMBER_LENGTH) {
            onSuccess(trimmedNumber)
        } else {
            onError()
        }
    }

    fun onBackClicked() {
        sdkReducer.intent(COSdkAction.BackAction)
    }

    @Throws(IOException::class)
    fun onContinueButtonClicked(phoneNumber: String) {
        // On success, the metric is logged first, then the flag is cleared, and then the web-auth
        // screen is requested with the cleaned number.
        validatePhoneNumber(
            phoneNumber,
            onSuccess = {
                authEvent.authNmtNextTapped()
                _phoneNumberValidationSucceed.value = true
                val phoneWVScreen = OutcomeState.PhoneAuthWVScreen(phone = it)
                val action = COSdkAction.ShowScreenAction(screen = phoneWVScreen)
                sdkReducer.intent(action = action)
            },
            onError = {
                _phoneNumberValidationSucceed.value = false
            }
        )
    }

    companion object {
        /**
         * The exact character count required after stripping.
         */
        private const val PHONE_NUMBER_LENGTH = 11
    }

    init {
        // Runs once per view-model instance, after the property initializers above.
        authEvent.authNmtShown()
    }
}
