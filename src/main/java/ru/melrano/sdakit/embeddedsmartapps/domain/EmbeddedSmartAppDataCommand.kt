package ru.melrano.sdakit.embeddedsmartapps.domain

import androidx.annotation.Keep

/**
 * Actions sent to SmartApp from server side.
 */
@Keep
public data class EmbeddedSmartAppDataCommand(val raw: String)
