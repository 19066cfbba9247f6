package ru.evlatix.services.assistant.host.api.di

import ru.melrano.sdakit.core.di.platform.Api

/**
 * The assistant host's handlers as the smart apps reach them. The smart apps' component lists it
 * among its dependencies; nothing in the kit reads a member of it.
 */
interface AssistantHostHandlerApi : Api
