package ru.melrano.sdakit.audio.dumping.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.audio.dumping.domain.AudioDumpRecorder
import ru.melrano.sdakit.core.di.scopes.ProjectScope

@Module
internal object AudioDumpingRecorderModule {

    @Provides
    @ProjectScope
    fun audioDumpRecorder(): AudioDumpRecorder = object : AudioDumpRecorder {}
}
