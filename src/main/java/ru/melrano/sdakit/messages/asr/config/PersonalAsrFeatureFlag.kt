package ru.melrano.sdakit.messages.asr.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

interface PersonalAsrFeatureFlag : FeatureFlag {
    val isPersonalAsrEnabled: Boolean get() = false
    val isAsrContactsCacheEnabled: Boolean get() = false
}
