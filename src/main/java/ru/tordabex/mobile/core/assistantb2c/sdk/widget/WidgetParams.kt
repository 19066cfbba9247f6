package ru.tordabex.mobile.core.assistantb2c.sdk.widget

import ru.tordabex.mobile.core.assistantb2c.data.models.*

/** Assistant SDK type implemented by the assistant-B2C models; holds the members they override. */
interface WidgetParams
