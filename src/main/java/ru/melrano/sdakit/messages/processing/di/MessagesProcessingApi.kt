/*
 * Declares what the messages processing feature exposes to other modules through the shared Api
 * contract. These are an external executors setter, a system message executor and a server action
 * events model, all supplied by a Dagger component.
 */
package ru.melrano.sdakit.messages.processing.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.messages.processing.domain.ServerActionEventsModel
import ru.melrano.sdakit.messages.processing.domain.SystemMessageExecutor
import ru.melrano.sdakit.messages.processing.domain.executors.ExternalExecutorsSetter

/**
 * Public api for interaction with messages feature impl.
 */
interface MessagesProcessingApi : Api {

    val externalExecutorsSetter: ExternalExecutorsSetter

    val systemMessageExecutor: SystemMessageExecutor

    val serverActionEventsModel: ServerActionEventsModel
}
