package ru.tordabex.mobile.core.assistantb2c.sdk.assistantstate

enum class AssistantLibState { NotReady, Ready }
