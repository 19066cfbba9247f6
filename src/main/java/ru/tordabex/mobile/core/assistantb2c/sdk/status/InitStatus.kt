package ru.tordabex.mobile.core.assistantb2c.sdk.status

/** How a session's initialize call ended. */
enum class InitStatus { NotStarted, Ready, Failed }
