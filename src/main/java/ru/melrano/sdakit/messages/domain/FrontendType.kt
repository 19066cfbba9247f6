package ru.melrano.sdakit.messages.domain

/**
 * The kind of front end an app runs in, as the server names it in "frontendType".
 */
enum class FrontendType(private val typeName: String) {
    APK("APK"),
    WEB_APP("WEB_APP"),
    DIALOG("DIALOG"),
    EMBEDDED_APP("EMBEDDED_APP"),
    CHAT_APP("CHAT_APP");

    fun typeName(): String = typeName
}
