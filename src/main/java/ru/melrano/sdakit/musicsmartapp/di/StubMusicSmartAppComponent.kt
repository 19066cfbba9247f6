/*
 * Builds a Dagger component exposing MusicSmartAppApi, with bindings from StubMusicSmartAppModule.
 */
package ru.melrano.sdakit.musicsmartapp.di

import dagger.Component
import ru.melrano.sdakit.core.di.scopes.ProjectScope

@ProjectScope
@Component(modules = [StubMusicSmartAppModule::class])
interface StubMusicSmartAppComponent : MusicSmartAppApi {
    companion object {
        /**
         * Each call builds a new component, so ProjectScope instances are shared only within that
         * one object.
         */
        fun create(): MusicSmartAppApi =
            DaggerStubMusicSmartAppComponent.builder().build()
    }
}
