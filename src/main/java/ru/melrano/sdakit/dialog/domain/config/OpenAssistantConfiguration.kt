/*
 * Options for opening the assistant; sendOnlyFirstSession is false when not given.
 */
package ru.melrano.sdakit.dialog.domain.config

import androidx.annotation.Keep

@Keep
public data class OpenAssistantConfiguration(
    val sendOnlyFirstSession: Boolean = false
)
