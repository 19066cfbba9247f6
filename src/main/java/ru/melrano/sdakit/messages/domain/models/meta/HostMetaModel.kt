/*
 * Wraps one String payload in a data class with value equality.
 */
package ru.melrano.sdakit.messages.domain.models.meta

import androidx.annotation.Keep

@Keep
public data class HostMetaModel(public val data: String)
