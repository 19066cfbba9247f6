/*
 * Feature flag with four separate hint switches, each defaulting to false, so a hint stays off
 * until an implementation overrides its getter.
 */
package ru.melrano.sdakit.dialog.domain.config

import androidx.annotation.Keep

import ru.melrano.sdakit.core.config.domain.FeatureFlag

@Keep
interface UsageHintFeatureFlag : FeatureFlag {

    val isOfflineHintEnabled: Boolean
        get() = false

    val isSpeakHintEnabled: Boolean
        get() = false

    val isListeningHintEnabled: Boolean
        get() = false

    val isSaySberHintEnabled: Boolean
        get() = false
}
