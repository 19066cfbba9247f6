package ru.melrano.sdakit.tiny.di

import dagger.Module

/**
 * The panel takes all it needs from the Apis it depends on: this module binds nothing more.
 */
@Module
internal object TinyDependenciesModule
