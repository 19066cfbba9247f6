package ru.tordabex.mobile.core.assistantb2c.sdk.design

import java.io.InputStream

/** The design descriptor (colours per theme) and the token overrides for each theme. */
class DesignResources(
    val descriptor: InputStream,
    val tokenPayloadLight: InputStream,
    val tokenPayloadDark: InputStream,
)
