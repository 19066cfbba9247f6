package ru.melrano.sdakit.vps

import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melrano.sdakit.core.di.graph.CoreApiProvidersComponent
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.vps.client.domain.VPSTokenWatcher.TokenInvalidationCause
import ru.melrano.sdakit.vps.client.domain.VPSTokenWatcher.TokenType
import ru.melrano.sdakit.vps.client.domain.VPSTokenWatcherImpl
import ru.melrano.sdakit.vps.config.TokenConfig
import ru.melrano.sdakit.vps.config.TokenValue
import ru.melrano.sdakit.vps.config.VPSTokenProvider
import ru.melrano.sdakit.vps.config.VPSTokenProvider.RequestCause
import ru.melrano.sdakit.vps.config.VpsTokenInvalidator
import ru.melrano.sdakit.vps.config.VpsTokenMode

/**
 * The VPS tokens as the host's providers give them: kept, dropped on invalidation and asked again
 * with the reason.
 */
@RunWith(RobolectricTestRunner::class)
class VpsTokenWatcherTest {

    private val hostResets = PublishSubject.create<Unit>()
    private val invalidator = object : VpsTokenInvalidator {
        override fun observeInvalidates() = hostResets
    }

    private class Provider(private val prefix: String) : VPSTokenProvider {
        val asked = mutableListOf<RequestCause>()
        override fun requestToken(requestCause: RequestCause): Single<TokenValue> {
            asked += requestCause
            return Single.just(TokenValue.esa("$prefix${asked.size}"))
        }
    }

    @Before
    fun setUp() {
        ApiRegistry.clear()
        CoreApiProvidersComponent.install(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = ApiRegistry.clear()

    private fun watcher(mode: VpsTokenMode) =
        VPSTokenWatcherImpl(mode, invalidator, ApiHelpers.getApi(CoreLoggingApi::class.java).loggerFactory)

    @Test
    fun tokenIsKeptUntilInvalidatedAndThenAskedForWithTheReason() {
        val provider = Provider("t")
        val watcher = watcher(VpsTokenMode.SingleTokenProvider(provider))
        val invalidations = watcher.watchInvalidations().test()

        assertEquals("t1", watcher.getToken().blockingGet().value!!.token.rawToken)
        assertEquals("t1", watcher.getToken().blockingGet().value!!.token.rawToken)

        watcher.invalidateToken(TokenInvalidationCause.AUTHORIZATION_ERROR)
        assertEquals("t2", watcher.getToken().blockingGet().value!!.token.rawToken)
        hostResets.onNext(Unit)
        assertEquals("t3", watcher.getToken().blockingGet().value!!.token.rawToken)

        assertEquals(listOf(RequestCause.REFRESH, RequestCause.AUTHORIZATION_ERROR, RequestCause.REFRESH), provider.asked)
        assertEquals(listOf(TokenInvalidationCause.AUTHORIZATION_ERROR, TokenInvalidationCause.EXPIRED), invalidations.values())
    }

    @Test
    fun legacyTokenIsRenewedAloneAndAFailedRequestGivesNoToken() {
        val esa = Provider("esa")
        val erib = Provider("erib")
        val watcher = watcher(VpsTokenMode.EsaAndEribTokenProviders(
            tokenProvider = esa, legacyTokenConfig = TokenConfig(), legacyTokenProvider = erib
        ))
        watcher.getToken().blockingGet()
        watcher.invalidateToken(TokenInvalidationCause.EXPIRED, TokenType.LEGACY_TOKEN)
        val tokens = watcher.getToken().blockingGet().value!!
        assertEquals("esa1" to "erib2", tokens.token.rawToken to tokens.legacyToken.rawToken)

        val failing = object : VPSTokenProvider {
            override fun requestToken(requestCause: RequestCause) = Single.error<TokenValue>(IllegalStateException("offline"))
        }
        assertNull(watcher(VpsTokenMode.SingleTokenProvider(failing, TokenConfig(tokenWaitRetryCount = 0)))
            .getToken().blockingGet().value)
    }
}
