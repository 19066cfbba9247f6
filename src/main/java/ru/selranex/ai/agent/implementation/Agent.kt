/*
 * Opens the assistant screen as a fragment over the host activity and reports progress through a
 * StateFlow of AgentState. launch runs in a main-dispatcher scope. It checks that AssistantSdk
 * reports Initialized, takes a settings snapshot, and parses the launch JSON into an initial
 * message and an optional message context. It then configures the SDK, adds AssistantFragment
 * under a fixed tag and registers this object as the activity's outside-click handler. closePopup
 * closes the fragment and removes that handler; it is reached from the fragment's finish callback
 * or from a back event. After onDestroy cancels the scope, later launch calls do no work.
 */
package ru.selranex.ai.agent.implementation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import ru.tordabex.mobile.core.assistantb2c.sdk.assistantsdk.AssistantSdk
import ru.tordabex.mobile.core.assistantb2c.sdk.chatcontext.MessageContext
import ru.tordabex.mobile.core.assistantb2c.sdk.messages.ContextMessage
import ru.tordabex.mobile.core.assistantb2c.sdk.contextrepository.MessageContextRepositoryImpl
import ru.tordabex.mobile.core.assistantb2c.sdk.initialization.Initialized
import ru.tordabex.mobile.core.assistantb2c.sdk.launchconfig.LaunchConfig
import ru.tordabex.mobile.core.assistantb2c.sdk.textmasking.TextMasker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import org.json.JSONObject

import ru.tordabex.mobile.core.assistantb2c.data.models.KSContextMessage
import ru.selranex.ai.agent.api.IAgent
import ru.selranex.ai.agent.api.ISettingsRepository
import ru.selranex.ai.agent.data.AgentState
import ru.selranex.ai.agent.data.AppSettings
import ru.selranex.ai.agent.presentation.AssistantFragment
import ru.selranex.dgismobile.GrymMobileActivity
import ru.selranex.dgismobile.OutsideClickHandler
import ru.selranex.logging.Log

/**
 * Implementation of Assistant SDK
 */
class Agent(
    internal val settingsRepository: ISettingsRepository
) : IAgent, OutsideClickHandler {

    /**
     * Only updateState writes this, while state exposes a read-only view. A launch sets isLoading
     * to true, then sets it back to false with either errorMessage or openAssistantScreen set.
     */
    private val _state = MutableStateFlow(AgentState())
    val state: StateFlow<AgentState> = _state
    
    // Coroutine scope for the agent's tasks
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    companion object {
        const val TAG = "Grym/AI/Agent"
        // launch writes the same text as a literal for its existence check, for the add and for
        // the back-stack name. The two must stay equal, or the lookups in handleOutsideClick and
        // in the finish callback will not find the fragment.
        private const val ASSISTANT_FRAGMENT_TAG = "AIAssistantFragment"
    }


    /**
     * This undoes what launch did: it removes the fragment through the activity, unregisters this
     * handler and pops the back-stack entry that launch added.
     */
    internal fun closePopup(activity: GrymMobileActivity, frag: Fragment) {
        activity.removeFragment(frag)

        activity.unregisterOutsideClickHandler(this@Agent)
        activity.getSupportFragmentManager().popBackStack()
    }

    /**
     * For example, {"message":"Hi"} gives "Hi" and {} gives "". Text that is not valid JSON logs a
     * warning and also gives "", so the caller never sees an exception.
     */
    private fun extractMessage(json: String): String {
        return try {
            JSONObject(json).optString("message", "")
        } catch (e: Exception) {
            Log.w(TAG, "Failed to parse initMsg from JSON, using empty string", e)
            ""
        }
    }

    /**
     * A "context" object is required: getJSONObject throws if the key is missing or not an object,
     * and null is returned. For example, {"message":"Hi","context":{"a":1}} gives
     * MessageContext("Hi", "{\"a\":1}"), with the context serialized back to a string.
     */
    private fun extractMessageContext(launchDataJson: String): MessageContext? {
        try {
            val json = JSONObject(launchDataJson)
            val message = json.optString("message", "")
            val contextJson = json.getJSONObject("context").toString()
            return MessageContext(message, contextJson)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to extract message context from JSON", e)
            return null
        }
    }

    /**
     * The question, flagged true, always comes before the answer, flagged false. Empty strings are
     * left out, so the default settings give an empty list.
     */
    private fun getContextMessages(settings: AppSettings): List<ContextMessage> {
        val messages = mutableListOf<ContextMessage>()
        if (settings.contextQuestion .isNotEmpty()) {
            messages.add(KSContextMessage(settings.contextQuestion, true))
        }
        if (settings.contextAnswer.isNotEmpty()) {
            messages.add(KSContextMessage(settings.contextAnswer, false))
        }
        return messages.toList()
    }

    /**
     * This read-modify-write is not atomic. It is called only from the launch coroutine, which
     * runs on Dispatchers.Main.
     */
    private fun updateState(update: AgentState.() -> AgentState) {
        _state.value = _state.value.update()
    }

    /**
     * Only back events are handled. The method returns true only when the assistant fragment is
     * found and closed, so other back handling runs when no fragment is shown.
     */
    override fun handleOutsideClick(isBack: Boolean): Boolean {
        if (isBack) {
            val instance: GrymMobileActivity? = GrymMobileActivity.getInstance()

            val fragmentManager: FragmentManager? = instance!!.getSupportFragmentManager()
            val currentFragment = fragmentManager!!.findFragmentByTag(ASSISTANT_FRAGMENT_TAG)
            if (currentFragment != null) {
                // Закрываем фрагмент. Обработчик удалится внутри closePopup.
                closePopup(instance, currentFragment)
                // Возвращаем true, так как событие было нашим и должно остановиться здесь.
                return true
            }
        }
        // В противном случае - событие не наше, возвращаем false.
        return false
    }
    
    override fun launch(launchDataJson: String, entryPoint: String) {
        // Each call starts its own coroutine and returns at once. Failures reach the caller only
        // through state.
        scope.launch {
            try {
                // Loading is set before any check, so observers see it even when initialization
                // fails.
                updateState { copy(isLoading = true) }
                
                val assistantSdk = AssistantSdk.Holder.get(AssistantSdk.Companion)
                val initState = assistantSdk.initializer.stateProvider.invoke()
                // Only the exact Initialized state goes on. Any other state records an error and
                // stops before any settings or UI work.
                val isInitialized = initState == Initialized
                
                if (!isInitialized) {
                    updateState { copy(isLoading = false, errorMessage = "Ошибка инициализации") }
                    return@launch
                }

                // Get current settings from settings repository
                val appSettings = settingsRepository.getSettings()

                Log.d(TAG, "Launching assistant with data: $launchDataJson")

                 // Both helpers parse the same JSON on their own. The context can be null while
                 // initMsg is still set, and a missing message gives an empty initMsg.
                 val assistantContext = extractMessageContext(launchDataJson)
                 val initMsg = extractMessage(launchDataJson)

                // This returns its input unchanged, so text reaches the SDK unmasked.
                val noopTextMasker =  object : TextMasker {
                    override fun maskText(text: String): String {
                        return text
                    }
                }

                // The first three arguments are positional. isInitMessageEmpty is derived from
                // initMsg: "" gives true.
                AssistantSdk.Companion.initInternal(assistantSdk, LaunchConfig(
                     entryPoint,
                    appSettings.isBottomSheet,
                        getContextMessages(appSettings),
                    initMessage = initMsg,
                    isInitMessageEmpty = initMsg.isEmpty(),
                    webViewUrl = appSettings.webViewUrl,
                    isThreeScreensChatModeEnabled = appSettings.isThreeScreensChatModeEnabled,
                    messageContext = assistantContext
                ), noopTextMasker)

                // If the repository is a different implementation, the cast throws and the catch
                // below records the error. A null context replaces any earlier one.
                val vm = (assistantSdk.messageContextRepository.value as MessageContextRepositoryImpl).contextState
                vm.value = assistantContext

                // The SDK is already configured at this point, even if no activity is available.
                val activity: GrymMobileActivity? = GrymMobileActivity.getInstance()
                if (activity == null) {
                    Log.e(TAG, "GrymMobileActivity instance is null")
                    updateState { copy(isLoading = false, errorMessage = "GrymMobileActivity is not available") }
                    return@launch
                }

                val fragmentManager: FragmentManager? = activity.supportFragmentManager

                // Check if fragment is already shown
                if (fragmentManager!!.findFragmentByTag("AIAssistantFragment") != null) {
                    Log.w(TAG, "Show skipped: fragment already exists")
                    updateState { copy(isLoading = false) }
                    return@launch
                }

                // The callback looks up the activity and fragment when it runs, not when it is
                // created.
                val fragment = AssistantFragment.Companion.newInstance(assistantSdk) {
                    Log.d(TAG, "onFinish callback invoked, removing fragment")
                    val activity = GrymMobileActivity.getInstance()
                    val supportFragmentManager = activity.getSupportFragmentManager()
                    val currentFragment = supportFragmentManager.findFragmentByTag(ASSISTANT_FRAGMENT_TAG)
                    if (currentFragment != null) {
                        closePopup(activity, currentFragment)
                    }
                }

                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.add(android.R.id.content, fragment, "AIAssistantFragment")

                // Using the tag as the back-stack name gives closePopup's popBackStack an entry to
                // remove.
                fragmentTransaction.addToBackStack("AIAssistantFragment")
                    fragmentTransaction.commit()
                // The JSON is parsed a second time here, only for the log line.
                Log.d(TAG, "AssistantFragment shown with initMsg: ${extractMessage(launchDataJson)}")

                // The handler is registered only after a successful commit, and closePopup removes
                // it.
                activity.registerOutsideClickHandler(this@Agent)

                activity.addFragment(fragment)

                updateState { copy(isLoading = false, openAssistantScreen = true) }
            
            } catch (e: Exception) {
                // Any exception, including the cast failure above, ends with loading cleared and
                // the exception message, or a default text, in errorMessage.
                Log.e(TAG, "Failed to launch assistant", e)
                updateState { 
                    copy(
                        isLoading = false, 
                        errorMessage = e.message ?: "Unknown error occurred"
                    ) 
                }
            }
        }
    }
        
        /**
         * Cleanup method to cancel all coroutines when the instance is no longer needed
         */
        fun onDestroy() {
            // This also cancels a launch that is still running. The scope cannot be restarted, so
            // this Agent cannot launch again.
            scope.cancel()
            Log.d(TAG, "Agent destroyed, coroutines cancelled")
        }
}
