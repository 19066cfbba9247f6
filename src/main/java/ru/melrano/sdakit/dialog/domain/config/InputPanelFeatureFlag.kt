/*
 * Feature flag for the input panel's starting state: empty text, listenOnStart true and the edit
 * field hidden, unless an implementation overrides these.
 */
package ru.melrano.sdakit.dialog.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

public interface InputPanelFeatureFlag : FeatureFlag {
    public val initialTextInput: String
        get() = ""

    public val listenOnStart: Boolean
        get() = true

    public val isEditInitiallyVisible: Boolean
        get() = false
}
