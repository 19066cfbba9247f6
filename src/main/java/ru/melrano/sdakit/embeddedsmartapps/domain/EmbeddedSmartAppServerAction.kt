package ru.melrano.sdakit.embeddedsmartapps.domain

import androidx.annotation.Keep

/**
 * Embedded SmartApp interaction data class. Used to send a message to a server.
 */
@Keep
public data class EmbeddedSmartAppServerAction @JvmOverloads constructor(
    val payload: String,
    val actionType: Type = Type.BACKGROUND,
    val messageName: String = "SERVER_ACTION"
) {

    @Keep
    public enum class Type(public val value: String) {
        /**
         * value holds the lowercase text; renaming a constant changes name but leaves value
         * unchanged.
         */
        FOREGROUND("foreground"), BACKGROUND("background")
    }
}
