package ru.melrano.sdakit.vps.client.domain

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.utils.Option
import ru.melrano.sdakit.vps.client.data.VpsToken
import ru.melrano.sdakit.vps.client.domain.VPSTokenWatcher.TokenInvalidationCause
import ru.melrano.sdakit.vps.client.domain.VPSTokenWatcher.TokenType
import ru.melrano.sdakit.vps.config.TokenConfig
import ru.melrano.sdakit.vps.config.TokenValue
import ru.melrano.sdakit.vps.config.VPSTokenProvider
import ru.melrano.sdakit.vps.config.VPSTokenProvider.RequestCause
import ru.melrano.sdakit.vps.config.VpsTokenInvalidator
import ru.melrano.sdakit.vps.config.VpsTokenMode

/**
 * Asks the host's token providers of the [VpsTokenMode] for tokens and keeps them until they are
 * invalidated, by the kit or by the host's [VpsTokenInvalidator]. After an invalidation the next
 * request tells the provider why the old token went.
 */
class VPSTokenWatcherImpl @Inject constructor(
    private val vpsTokenMode: VpsTokenMode,
    vpsTokenInvalidator: VpsTokenInvalidator,
    loggerFactory: LoggerFactory
) : VPSTokenWatcher {

    private val logger = loggerFactory.get("VPSTokenWatcher")
    private val invalidations = PublishSubject.create<TokenInvalidationCause>()
    private val lock = Any()

    private var token: TokenValue? = null
    private var tokenRequestCause = RequestCause.REFRESH
    private var legacyToken: TokenValue? = null
    private var legacyTokenRequestCause = RequestCause.REFRESH

    init {
        // The host drops its token: the kit asks for a new one on the next request.
        vpsTokenInvalidator.observeInvalidates()
            .subscribe({ invalidateToken(TokenInvalidationCause.EXPIRED) }, { logger.w(it) { "host invalidations failed" } })
    }

    override fun watchInvalidations(): Observable<*> = invalidations.hide()

    override fun invalidateToken(cause: TokenInvalidationCause, tokenType: TokenType) {
        val requestCause = when (cause) {
            TokenInvalidationCause.EXPIRED -> RequestCause.REFRESH
            TokenInvalidationCause.AUTHORIZATION_ERROR -> RequestCause.AUTHORIZATION_ERROR
        }
        logger.d { "invalidateToken: $cause $tokenType" }
        synchronized(lock) {
            if (tokenType != TokenType.LEGACY_TOKEN) {
                token = null
                tokenRequestCause = requestCause
            }
            if (tokenType != TokenType.TOKEN) {
                legacyToken = null
                legacyTokenRequestCause = requestCause
            }
        }
        invalidations.onNext(cause)
    }

    override fun getToken(): Single<Option<VpsToken>> {
        val tokens = when (val mode = vpsTokenMode) {
            is VpsTokenMode.SingleTokenProvider ->
                request(TokenType.TOKEN, mode.tokenProvider, mode.tokenConfig)
                    .map { VpsToken(it) }
            is VpsTokenMode.EsaAndEribTokenProviders ->
                Single.zip(
                    request(TokenType.TOKEN, mode.tokenProvider, mode.tokenConfig),
                    request(TokenType.LEGACY_TOKEN, mode.legacyTokenProvider, mode.legacyTokenConfig)
                ) { token, legacyToken -> VpsToken(token, legacyToken) }
        }
        return tokens
            .map { Option(it) }
            .onErrorReturn { error ->
                logger.w(error) { "getToken: no token" }
                Option.empty()
            }
    }

    private fun request(type: TokenType, provider: VPSTokenProvider, config: TokenConfig): Single<TokenValue> =
        Single.defer {
            val (kept, cause) = synchronized(lock) {
                if (type == TokenType.TOKEN) token to tokenRequestCause else legacyToken to legacyTokenRequestCause
            }
            if (kept != null) {
                Single.just(kept)
            } else {
                provider.requestToken(cause)
                    .timeout(config.tokenWaitTimeout, config.tokenWaitTimeoutTimeUnit)
                    .retry(config.tokenWaitRetryCount.toLong())
                    .doOnSuccess { value -> keep(type, value) }
            }
        }

    private fun keep(type: TokenType, value: TokenValue) {
        // An empty token is passed on but not kept, so the next request asks again.
        if (value.isEmpty()) {
            return
        }
        synchronized(lock) {
            if (type == TokenType.TOKEN) {
                token = value
                tokenRequestCause = RequestCause.REFRESH
            } else {
                legacyToken = value
                legacyTokenRequestCause = RequestCause.REFRESH
            }
        }
    }
}
