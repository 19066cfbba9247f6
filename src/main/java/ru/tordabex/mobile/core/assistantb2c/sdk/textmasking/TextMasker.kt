package ru.tordabex.mobile.core.assistantb2c.sdk.textmasking

/** Applied to each text the user sends before it leaves the device. */
interface TextMasker {
    fun maskText(text: String): String
}
