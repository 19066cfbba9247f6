package ru.tordabex.mobile.core.assistantb2c.sdk.contextrepository

import kotlinx.coroutines.flow.MutableStateFlow
import ru.tordabex.mobile.core.assistantb2c.sdk.chatcontext.MessageContext

interface MessageContextRepository {
    val contextState: MutableStateFlow<MessageContext?>
}

/** Holds the context that the next chat request carries. */
class MessageContextRepositoryImpl : MessageContextRepository {
    override val contextState = MutableStateFlow<MessageContext?>(null)
}
