package ru.tordabex.mobile.core.assistantb2c.sdk.tokens

import ru.tordabex.mobile.core.assistantb2c.data.models.redesign.*

/** Assistant SDK type implemented by the assistant-B2C models; holds the members they override. */
interface DesignTokens
