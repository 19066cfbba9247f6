package ru.evlatix.services.assistant.host.api.di

import dagger.Component
import ru.melrano.sdakit.core.di.scopes.ProjectScope

@Component
@ProjectScope
internal interface AssistantHostHandlerComponent : AssistantHostHandlerApi {

    companion object {
        fun create(): AssistantHostHandlerApi = DaggerAssistantHostHandlerComponent.create()
    }
}
