package ru.melrano.sdakit.musicsmartapp.di

import android.content.Context
import android.net.Uri
import com.bumptech.glide.module.LibraryGlideModule
import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.musicsmartapp.domain.AudioContentListRepository
import ru.melrano.sdakit.musicsmartapp.domain.MusicAssistantListener
import ru.melrano.sdakit.musicsmartapp.domain.MusicDeepLinkHandler
import ru.melrano.sdakit.musicsmartapp.domain.OnHostLogoutUseCase
import ru.melrano.sdakit.musicsmartapp.domain.PlayerControlUseCases
import ru.melrano.sdakit.musicsmartapp.domain.PlayerStateRepository

/**
 * The build without the music smart app: no deep link is the music app's, nothing plays.
 */
@Module
internal object StubMusicSmartAppModule {

    @[Provides ProjectScope]
    fun musicDeepLinkHandler(): MusicDeepLinkHandler = object : MusicDeepLinkHandler {
        override fun handleDeepLink(context: Context, uri: Uri): Boolean = false
    }

    @[Provides ProjectScope]
    fun musicAssistantListener(): MusicAssistantListener = object : MusicAssistantListener {
        override fun onListeningChanged(isListening: Boolean) {}
    }

    @[Provides ProjectScope]
    fun onHostLogoutUseCase(): OnHostLogoutUseCase = object : OnHostLogoutUseCase {
        override suspend fun onHostLogout() {}
    }

    @[Provides ProjectScope]
    fun musicGlideModule(): LibraryGlideModule = object : LibraryGlideModule() {}

    @[Provides ProjectScope]
    fun playerControlUseCases(): PlayerControlUseCases = object : PlayerControlUseCases {
        override fun play() {}
        override fun pause() {}
    }

    @[Provides ProjectScope]
    fun playerStateRepository(): PlayerStateRepository = object : PlayerStateRepository {
        override fun isPlaying(): Boolean = false
    }

    @[Provides ProjectScope]
    fun audioContentListRepository(): AudioContentListRepository = object : AudioContentListRepository {
        override fun getContentIds(): List<String> = emptyList()
    }
}
