/*
 * Backs the rules screen of a gas order. Typed email text reaches email through observeEmailInput,
 * and any input shorter than three characters is reported as EMAIL_SHORT in rulesError. On
 * continue, the email must also match a whole-string regex. It is then written into the aux
 * dispatcher's order value, the rules are marked accepted in the profile repo, and a navigation
 * event is emitted before isFinished turns true. Skipping the receipt follows the same path, but
 * with the email cleared to null.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.rules

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.selranex.dgismobile.gassdk.core.repo.userprofile.UserProfileRepo
import ru.selranex.dgismobile.gassdk.ui.common.viewmodel.BaseViewModel
import ru.selranex.dgismobile.gassdk.ui.common.viewmodel.SingleLiveData
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderAuxDispatcher
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUi
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUiDispatcher
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.NavEvent
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.NavEventDispatcher

class RulesViewModel(
    private val orderAuxDispatcher: GasOrderAuxDispatcher,
    private val navEventDispatcher: NavEventDispatcher,
    private val userProfileRepo: UserProfileRepo,
    private val orderUiDispatcher: GasOrderUiDispatcher,
    mainContext: CoroutineContext,
    bgContext: CoroutineContext
) : BaseViewModel(mainContext, bgContext) {

    private val _isFinished = SingleLiveData<Boolean>()
    private val _rulesError = MutableLiveData<RulesError>()
    /**
     * Held so that a second observeEmailInput call can cancel the earlier collector; otherwise two
     * flows would both overwrite email.
     */
    private var emailInputJob: Job? = null

    var email: String = orderAuxDispatcher.value.email.orEmpty()
        private set

    val orderUi: GasOrderUi
        get() = orderUiDispatcher.value

    /**
     * Read once at construction, so a later acceptRules call does not change this value.
     */
    val rulesAccepted: Boolean = userProfileRepo.isRulesAccepted

    val rulesError: LiveData<RulesError>
        get() = _rulesError

    val isFinished: LiveData<Boolean>
        get() = _isFinished

    private fun finish() {
        viewModelScope.launch {
            navEventDispatcher.emit(NavEvent.Rules.Done)
            _isFinished.value = true
        }
    }

    fun acceptRules() {
        userProfileRepo.acceptRules()
    }

    fun changeEmail() {
        viewModelScope.launch(mainContext) {
            navEventDispatcher.emit(NavEvent.Rules.Show)
            _isFinished.value = true
        }
    }

    fun checkIsEmailValid(emailToCheck: CharSequence) = emailToCheck.matches(EMAIL_REGEX)

    fun observeEmailInput(flow: Flow<CharSequence>) {
        emailInputJob?.cancel()
        emailInputJob = viewModelScope.launch(mainContext) {
            flow.collect { emailInput ->
                email = emailInput.toString()
                // The error is replaced on each input, so a stale EMAIL_INCORRECT is also cleared
                // once the text reaches three or more characters, which gives null.
                _rulesError.value = validateEmailOnInput(email)
            }
        }
    }

    fun onContinueClick() {
        if (checkIsEmailValid(email)) {
            orderAuxDispatcher.tryEmit(orderAuxDispatcher.value.copy(email = email))
            acceptRules()
            finish()
        } else {
            _rulesError.value = RulesError.EMAIL_INCORRECT
        }
    }

    fun onWithoutReceiptClick() {
        orderAuxDispatcher.tryEmit(orderAuxDispatcher.value.copy(email = null))
        acceptRules()
        finish()
    }

    fun validateEmailOnInput(input: String) = if (input.length < MIN_EMAIL_LENGTH) {
        RulesError.EMAIL_SHORT
    } else {
        null
    }

    companion object {
        private val EMAIL_REGEX: Regex = ".+@.+\\..+".toRegex()
        private const val MIN_EMAIL_LENGTH = 3
    }
}
