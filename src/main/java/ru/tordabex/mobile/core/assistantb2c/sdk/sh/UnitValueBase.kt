package ru.tordabex.mobile.core.assistantb2c.sdk.sh

import ru.tordabex.mobile.core.assistantb2c.data.models.redesign.*

/** Assistant SDK type implemented by the assistant-B2C models; holds the members they override. */
interface UnitValueBase {
    val value: KSInnerUnitValueBaseRedesignTokens<*>
}
