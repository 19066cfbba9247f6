package ru.tordabex.mobile.core.assistantb2c.sdk.sh

import ru.tordabex.mobile.core.assistantb2c.data.models.redesign.*

/** Assistant SDK type implemented by the assistant-B2C models; holds the members they override. */
interface FontSizeTokens<T> {
    val p2xs: T
    val xs: T
    val s: T
    val m: T
    val l: T
    val xl: T
    val p2xl: T
    val p3xl: T
    val p4xl: T
    val p5xl: T
    val p6xl: T
    val p7xl: T
    val p8xl: T
    val p9xl: T
    val p10xl: T
}
