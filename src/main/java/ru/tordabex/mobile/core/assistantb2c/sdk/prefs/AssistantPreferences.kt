package ru.tordabex.mobile.core.assistantb2c.sdk.prefs

import ru.tordabex.mobile.core.assistantb2c.domain.preferences.*

/** Assistant SDK type implemented by the assistant-B2C models; holds the members they override. */
interface AssistantPreferences
