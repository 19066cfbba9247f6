package ru.tordabex.mobile.core.assistantb2c.sdk.assistantsdk

import ru.tordabex.mobile.core.assistantb2c.sdk.assistantlib.AssistantLibInstance
import ru.tordabex.mobile.core.assistantb2c.sdk.assistantstate.AssistantLibState
import ru.tordabex.mobile.core.assistantb2c.sdk.contextrepository.MessageContextRepository
import ru.tordabex.mobile.core.assistantb2c.sdk.contextrepository.MessageContextRepositoryImpl
import ru.tordabex.mobile.core.assistantb2c.sdk.initialization.InitializationState
import ru.tordabex.mobile.core.assistantb2c.sdk.initialization.Initialized
import ru.tordabex.mobile.core.assistantb2c.sdk.initialization.NotInitialized
import ru.tordabex.mobile.core.assistantb2c.sdk.launchconfig.LaunchConfig
import ru.tordabex.mobile.core.assistantb2c.sdk.session.AssistantSession
import ru.tordabex.mobile.core.assistantb2c.sdk.textmasking.TextMasker

/**
 * The assistant SDK of the process: initialized when a session is set up, then given each
 * launch's config; the chat screen is shown for it once both are there.
 */
class AssistantSdk private constructor() : AssistantLibInstance {
    class Initializer {
        @Volatile
        internal var state: InitializationState = NotInitialized
        val stateProvider: () -> InitializationState = { state }
    }

    val initializer = Initializer()
    val messageContextRepository: Lazy<MessageContextRepository> = lazy { MessageContextRepositoryImpl() }

    @Volatile
    var session: AssistantSession? = null
        private set

    @Volatile
    var launchConfig: LaunchConfig? = null
        private set

    @Volatile
    var textMasker: TextMasker? = null
        private set

    override val stateHolder = AssistantLibInstance.StateHolder {
        if (initializer.state == Initialized && launchConfig != null) AssistantLibState.Ready else AssistantLibState.NotReady
    }

    internal fun attach(session: AssistantSession) {
        this.session = session
        initializer.state = Initialized
    }

    object Holder {
        private val instance = AssistantSdk()

        fun get(owner: Companion): AssistantSdk = instance
    }

    companion object {
        fun initInternal(sdk: AssistantSdk, launchConfig: LaunchConfig, textMasker: TextMasker) {
            sdk.launchConfig = launchConfig
            sdk.textMasker = textMasker
        }
    }
}
