package ru.melrano.sdakit.sdk

import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melrano.sdakit.audio.dumping.di.AudioDumpingApi
import ru.melrano.sdakit.bottompanel.di.BottomPanelApi
import ru.melrano.sdakit.characters.AssistantCharacter
import ru.melrano.sdakit.characters.di.CharactersApi
import ru.melrano.sdakit.contacts.di.ContactsApi
import ru.melrano.sdakit.contacts.di.DefaultContactsDependencies
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsDependencies
import ru.melrano.sdakit.core.config.di.CoreConfigDependencies
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiProvider
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.di.platform.ApiResolver
import ru.melrano.sdakit.core.logging.di.CoreLoggingDependencies
import ru.melrano.sdakit.core.platform.di.DefaultCorePlatformDependencies
import ru.melrano.sdakit.earcons.di.EarconsApi
import ru.melrano.sdakit.kpss.di.KpssApi
import ru.melrano.sdakit.kpss.di.KpssDependencies
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApi
import ru.melrano.sdakit.music.recognition.di.MusicRecognitionApi
import ru.melrano.sdakit.musicsmartapp.di.MusicSmartAppApi
import ru.melrano.sdakit.sdk.client.di.ApiResolverBuilder
import ru.melrano.sdakit.sdk.client.di.CoreDependenciesValidator
import ru.melrano.sdakit.smartsearch.di.SmartSearchApi
import ru.melrano.sdakit.smartsearch.di.SmartSearchDependencies
import ru.melrano.sdakit.themes.di.ThemesApi
import ru.melrano.sdakit.vps.config.ClientInfoFactory
import ru.melrano.sdakit.vps.config.DefaultVpsTokenInvalidator
import ru.melrano.sdakit.vps.config.TokenValue
import ru.melrano.sdakit.vps.config.VPSClientConfig
import ru.melrano.sdakit.vps.config.VPSTokenProvider
import ru.melrano.sdakit.vps.config.VpsTokenMode
import ru.melrano.sdakit.vps.config.di.VpsConfigApi
import ru.melrano.sdakit.vps.config.di.VpsConfigDependencies

/**
 * The kit's registry as its start builds it: the apis of the themes, earcons, bottom panel,
 * characters, KPSS, contacts, smart search, music, audio dumping and the host's VPS settings are
 * reached through ApiHelpers.getApi.
 */
@RunWith(RobolectricTestRunner::class)
class ApiResolverBuilderTest {

    @After
    fun tearDown() = ApiRegistry.clear()

    @Test
    fun theKitsApisAreReachedThroughTheRegistry() {
        ApiRegistry.clear()
        CoreDependenciesValidator.validate(
            CoreAnalyticsDependencies.empty(),
            CoreConfigDependencies.empty(),
            CoreLoggingDependencies.empty(),
            DefaultCorePlatformDependencies(RuntimeEnvironment.getApplication()),
        )
        val tokens = object : VPSTokenProvider {
            override fun requestToken(requestCause: VPSTokenProvider.RequestCause) = Single.just(TokenValue.esa("t"))
        }
        val vpsConfig = VPSClientConfig("ws://127.0.0.1:1/vps/", "channel", ClientInfoFactory.create("App", "1.0", "ru.selranex.dgismobile"))
        ApiRegistry.installResolver(ApiResolverBuilder.create()
            .contacts(DefaultContactsDependencies())
            .kpss(object : KpssDependencies {})
            .smartSearch(SmartSearchDependencies.defaultConfig())
            .vpsConfig(object : VpsConfigDependencies {
                override val vpsClientConfig = vpsConfig
                override val vpsTokenMode = VpsTokenMode.SingleTokenProvider(tokens)
                override val vpsTokenInvalidator = DefaultVpsTokenInvalidator()
            })
            .build().apiResolver)
        // The message processing that the characters listen to is not built yet: the test gives it.
        ApiRegistry.installResolver(ApiResolver(mapOf(MessagesProcessingApi::class.java to ApiProvider {
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessagesProcessingApi::class.java)) { _, _, _ -> null }
                as MessagesProcessingApi
        })))

        assertNotNull(ApiHelpers.getApi(ThemesApi::class.java).themesToggle)
        assertNotNull(ApiHelpers.getApi(EarconsApi::class.java).earconEventWatcher)
        assertNotNull(ApiHelpers.getApi(BottomPanelApi::class.java).bottomPanelConfig)
        assertEquals(AssistantCharacter.SBER, ApiHelpers.getApi(CharactersApi::class.java).characterObserver.current())
        assertNotNull(ApiHelpers.getApi(KpssApi::class.java).kpssFeatureFlag)
        assertNotNull(ApiHelpers.getApi(ContactsApi::class.java).contactsModel)
        assertNotNull(ApiHelpers.getApi(SmartSearchApi::class.java).smartSearchModel)
        assertNotNull(ApiHelpers.getApi(MusicRecognitionApi::class.java).musicRecognitionFeatureFlag)
        assertNotNull(ApiHelpers.getApi(MusicSmartAppApi::class.java).getPlayerStateRepository())
        assertFalse(ApiHelpers.getApi(AudioDumpingApi::class.java).audioDumpFeatureFlag.isEnabled())
        assertEquals(vpsConfig, ApiHelpers.getApi(VpsConfigApi::class.java).vpsClientConfig)
    }
}
