package ru.melrano.sdakit.messages.domain.models.text

import androidx.annotation.Keep

/**
 * An enumeration of rules that determine how the panel state changes in response to the emitted message.
 * [key] is the serialized value of a policy.
 */
@Keep
enum class ExpandPolicy(val key: String) {
    AUTO_EXPAND("auto_expand"),
    FORCE_EXPAND("force_expand"),
    PRESERVE_PANEL_STATE("preserve_panel_state"),
    NO_EXPAND("no_expand");

    /**
     * An empty companion object lets extension functions and properties be declared on
     * ExpandPolicy itself.
     */
    companion object
}
