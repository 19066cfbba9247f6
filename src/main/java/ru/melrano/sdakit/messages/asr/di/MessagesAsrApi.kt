package ru.melrano.sdakit.messages.asr.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.messages.asr.config.PersonalAsrFeatureFlag

interface MessagesAsrApi : Api {
    val personalAsrFeatureFlag: PersonalAsrFeatureFlag
}
