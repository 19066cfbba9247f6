package ru.melrano.sdakit.paylibpayment.domain.network.data

import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.platform.domain.clock.PlatformClock
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibTokenProvider
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaylibToken

/**
 * Keeps the token of the payments backend: asks the host's provider once and again only after the
 * backend has refused the token.
 */
class PaylibTokenWatcher(
    private val tokenProvider: PaylibTokenProvider,
    private val schedulers: RxSchedulers,
    private val clock: PlatformClock,
    loggerFactory: LoggerFactory,
) {
    private val logger = loggerFactory.get("PaylibTokenWatcher")

    @Volatile
    private var token: PaylibToken? = null

    @Volatile
    private var receivedAt: Long = 0L

    /**
     * The kept token, or a new one when none is kept or the kept one is empty.
     */
    fun getToken(): PaylibToken =
        token?.takeIf { it.isNotEmpty() } ?: request(PaylibTokenProvider.RequestCause.REFRESH)

    /**
     * A new token after the backend refused the kept one.
     */
    fun refreshAfterAuthError(): PaylibToken {
        logger.d { "token refused, kept for ${clock.elapsedRealtime() - receivedAt} ms" }
        return request(PaylibTokenProvider.RequestCause.AUTHORIZATION_ERROR)
    }

    private fun request(cause: PaylibTokenProvider.RequestCause): PaylibToken {
        val newToken = tokenProvider.requestToken(cause)
            .subscribeOn(schedulers.io())
            .blockingGet()
        token = newToken
        receivedAt = clock.elapsedRealtime()
        logger.d { "token received ($cause)" }
        return newToken
    }
}
