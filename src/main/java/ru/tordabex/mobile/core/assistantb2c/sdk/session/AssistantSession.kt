package ru.tordabex.mobile.core.assistantb2c.sdk.session

import android.content.Context
import ru.tordabex.mobile.core.assistantb2c.sdk.assistantsdk.AssistantSdk
import ru.tordabex.mobile.core.assistantb2c.sdk.config.AssistantConfig
import ru.tordabex.mobile.core.assistantb2c.sdk.links.LinkOpener
import ru.tordabex.mobile.core.assistantb2c.sdk.sessionmanager.SessionRenewer
import ru.tordabex.mobile.core.assistantb2c.sdk.status.InitStatus
import ru.tordabex.mobile.core.assistantb2c.sdk.storage.LocalStore

/**
 * The host's session with the assistant: set up once with the host's config, then bound to the
 * process's SDK instance, which the chat screen works through.
 */
class AssistantSession private constructor() {
    class Status {
        @Volatile
        internal var value = InitStatus.NotStarted
        val current: () -> InitStatus = { value }
    }

    val status = Status()
    lateinit var config: AssistantConfig
        private set
    var linkOpener: LinkOpener? = null
        private set

    /** Binds the SDK to this session; only [config] is read later, by the chat. */
    fun initialize(
        config: AssistantConfig,
        sessionManager: SessionRenewer,
        context: Context,
        localStore: LocalStore,
        environment: Map<String, String>,
    ) {
        this.config = config
        AssistantSdk.Holder.get(AssistantSdk).attach(this)
        status.value = InitStatus.Ready
    }

    fun setLinkHandler(linkOpener: LinkOpener) {
        this.linkOpener = linkOpener
    }

    companion object {
        fun create(): AssistantSession = AssistantSession()
    }
}
