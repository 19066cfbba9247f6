/*
 * Music smart app toggles; every getter defaults to false, so an implementation turns a feature on
 * only by overriding it.
 */
package ru.melrano.sdakit.smartapps.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

interface MusicSmartAppFeatureFlag : FeatureFlag {

    /**
     * Gates the music smart app as a whole; the shown code reads each other flag independently of
     * it.
     */
    val isEnabled: Boolean
        get() = false

    val isIHapiEnabled: Boolean
        get() = false

    val isTrayCacheEnabled: Boolean
        get() = false

    val isPreloginEnabled: Boolean
        get() = false

    val isCachingEnabled: Boolean
        get() = false

    val isRepeatShuffleEnabled: Boolean
        get() = false

    val isMusicUiVol2Enabled: Boolean
        get() = false

    val isRadioEnabled: Boolean
        get() = false
}
