/*
 * Bundles a Message with a Long mid and two options, which default to shouldActivate true and
 * ExpandPolicy.AUTO_EXPAND when left out.
 */
package ru.melrano.sdakit.messages.domain.models

import androidx.annotation.Keep

import ru.melrano.sdakit.messages.domain.models.Message

import ru.melrano.sdakit.messages.domain.models.text.ExpandPolicy

@Keep
public data class MessageWithExtra(
    public val message: Message,
    public val mid: Long,
    public val shouldActivate: Boolean = true,
    public val expandPolicy: ExpandPolicy = ExpandPolicy.AUTO_EXPAND
)
