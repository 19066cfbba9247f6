package ru.tordabex.mobile.core.assistantb2c.sdk.initialization

/** The SDK's set-up state, as its initializer reports it. */
sealed interface InitializationState

object NotInitialized : InitializationState

object Initialized : InitializationState
