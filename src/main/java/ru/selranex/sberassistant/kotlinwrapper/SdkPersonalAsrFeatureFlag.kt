/*
 * Constant personal ASR settings: both personal ASR and the ASR contacts cache are enabled.
 */
package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.messages.asr.config.PersonalAsrFeatureFlag

class SdkPersonalAsrFeatureFlag : PersonalAsrFeatureFlag {
    override val isPersonalAsrEnabled = true
    override val isAsrContactsCacheEnabled = true
}
