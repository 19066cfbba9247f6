package ru.melrano.sdakit.music

import android.net.Uri
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melrano.sdakit.core.config.di.CoreConfigDependencies
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.graph.CoreApiProvidersComponent
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.di.platform.ApiResolver
import ru.melrano.sdakit.core.platform.di.DefaultCorePlatformDependencies
import ru.melrano.sdakit.music.recognition.config.MusicRecognitionFeatureFlag
import ru.melrano.sdakit.music.recognition.di.MusicRecognitionApi
import ru.melrano.sdakit.music.recognition.di.MusicRecognitionApiProviderModule
import ru.melrano.sdakit.musicsmartapp.di.MusicSmartAppApi
import ru.melrano.sdakit.musicsmartapp.di.StubMusicSmartAppApiProviderModule

/**
 * Music recognition switched by the host's flag, and the build's stand-in for the music smart app.
 */
@RunWith(RobolectricTestRunner::class)
class MusicTest {

    @After
    fun tearDown() {
        ApiRegistry.clear()
    }

    private fun install(vararg flags: MusicRecognitionFeatureFlag) {
        CoreApiProvidersComponent.install(
            coreConfigDependencies = object : CoreConfigDependencies {
                override val featureFlagManager = FeatureFlagManager.fromList(*flags)
            },
            corePlatformDependencies = DefaultCorePlatformDependencies(RuntimeEnvironment.getApplication()),
        )
        ApiRegistry.installResolver(ApiResolver(mapOf(
            MusicRecognitionApi::class.java to MusicRecognitionApiProviderModule.musicRecognition(),
            MusicSmartAppApi::class.java to StubMusicSmartAppApiProviderModule.musicSmartApp(),
        )))
    }

    @Test
    fun musicRecognitionFollowsTheHostFlag() {
        install(object : MusicRecognitionFeatureFlag { override val isMusicRecognitionEnabled = true })
        val api = ApiHelpers.getApi(MusicRecognitionApi::class.java)
        assertTrue(api.musicRecognitionFeatureFlag.isMusicRecognitionEnabled)
        assertSame(api.musicRecognitionFeatureFlag, api.musicRecognitionFeatureFlag)
    }

    @Test
    fun withoutMusicAppNoDeepLinkIsHandledAndNothingPlays() {
        install()
        assertFalse(ApiHelpers.getApi(MusicRecognitionApi::class.java).musicRecognitionFeatureFlag.isMusicRecognitionEnabled)
        val music = ApiHelpers.getApi(MusicSmartAppApi::class.java)
        assertFalse(music.getMusicDeepLinkHandler()
            .handleDeepLink(RuntimeEnvironment.getApplication(), Uri.parse("app://music/play?track=1")))
        assertFalse(music.getPlayerStateRepository().isPlaying())
        assertTrue(music.getAudioContentListRepository().getContentIds().isEmpty())
    }
}
