package ru.melrano.sdakit.audio.di

import dagger.Module

/**
 * Base module for Audio component
 */
@Module(
    includes = [
        AudioPlayerModule::class,
        AudioRecorderModule::class,
        AudioCodecModule::class
    ]
)
/**
 * Aggregates player, recorder and codec bindings; AudioComponent installs only this module.
 */
public interface AudioModule
