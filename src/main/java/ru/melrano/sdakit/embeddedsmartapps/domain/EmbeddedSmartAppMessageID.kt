package ru.melrano.sdakit.embeddedsmartapps.domain

import androidx.annotation.Keep

/**
 * Embedded SmartApp messages ids. Used to identify send message.
 */
@Keep
public data class EmbeddedSmartAppMessageID(val messageId: Long)
