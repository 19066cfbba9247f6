package ru.melrano.sdakit.musicsmartapp.di

import com.bumptech.glide.module.LibraryGlideModule
import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.musicsmartapp.domain.AudioContentListRepository
import ru.melrano.sdakit.musicsmartapp.domain.MusicAssistantListener
import ru.melrano.sdakit.musicsmartapp.domain.MusicDeepLinkHandler
import ru.melrano.sdakit.musicsmartapp.domain.OnHostLogoutUseCase
import ru.melrano.sdakit.musicsmartapp.domain.PlayerControlUseCases
import ru.melrano.sdakit.musicsmartapp.domain.PlayerStateRepository

/**
 * Public api accessor for the Music Smart App component.
 * It contains only public API required by the platform to be delegated
 * to the components depending on the music smart app.
 *
 * This interface allows using Music SmartApp without direct dependency on it.
 */
interface MusicSmartAppApi : Api {

    /**
     * Returns platform logic for deep linking.
     * It should be used each time the application
     * receives a new deep link.
     */
    fun getMusicDeepLinkHandler(): MusicDeepLinkHandler

    /**
     * Returns listening assistant events like:
     * first launch, reloading smartapp, reloading assistant.
     */
    fun getMusicAssistantListener(): MusicAssistantListener

    /**
     * Returns use case to be called by host application whenever
     * user logouts.
     */
    fun getOnHostLogoutUseCase(): OnHostLogoutUseCase

    /**
     * Returns glide module provider
     */
    fun getMusicGlideModule():LibraryGlideModule

    /**
     * Returns use cases to handle player control commands from assistant.
     * See [PlayerControlUseCases]
     */
    fun getPlayerControlUseCases(): PlayerControlUseCases

    /**
     * Returns use cases to inform assistant about current player state.
     * See [PlayerStateRepository]
     */
    fun getPlayerStateRepository(): PlayerStateRepository

    /**
     * Returns a repository for fetching some data from music Service.
     * See [AudioContentListRepository]
     */
    fun getAudioContentListRepository(): AudioContentListRepository
}
