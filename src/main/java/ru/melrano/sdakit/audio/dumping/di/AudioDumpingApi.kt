/*
 * Exposes the audio dumping feature flag and recorder to other modules through the shared Api
 * contract.
 */
package ru.melrano.sdakit.audio.dumping.di

import ru.melrano.sdakit.audio.dumping.domain.AudioDumpFeatureFlag
import ru.melrano.sdakit.audio.dumping.domain.AudioDumpRecorder
import ru.melrano.sdakit.core.di.platform.Api

interface AudioDumpingApi : Api {
    val audioDumpFeatureFlag: AudioDumpFeatureFlag
    val audioDumpRecorder: AudioDumpRecorder
}
