package ru.selranex.sberassistant.kotlinwrapper

import ru.selranex.logging.Log
import ru.selranex.sberassistant.SberAssistantManager
import ru.melrano.sdakit.vps.config.TokenValue
import ru.melrano.sdakit.vps.config.VPSTokenProvider
import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 * Token provider: SDK calls [requestToken] when it needs an esaToken.
 *
 * - If we already have a cached token and the request is routine (not an auth error) — fast path.
 * - Otherwise ([RequestCause.AUTHORIZATION_ERROR] or no cached token) — route through
 *   [SDKWrapper.requestSberToken].
 *
 * @see SDKWrapper.requestSberToken
 */
internal class SDKWrapperVpsTokenProvider(
  private val manager: SberAssistantManager,
  private val wrapper: SDKWrapper,
) : VPSTokenProvider {
  override fun requestToken(cause: VPSTokenProvider.RequestCause): Single<TokenValue> {
    Log.i("Grym/SberAssistantWrapper", "getVpsTokenProvider requestCause: $cause")
    // On an authorization error the cached token is never returned; the manager's token is reset
    // and a fresh request follows below.
    if (cause == VPSTokenProvider.RequestCause.AUTHORIZATION_ERROR) {
      Log.e("Grym/SberAssistantWrapper", "[SberSurface] Authorization error")
      manager.resetToken()
    } else {
      // cachedToken must be non-null here; an empty value falls through to the deferred request.
      val cachedToken = manager.cachedToken
      if (cachedToken!!.isNotEmpty()) {
        return Single.just(TokenValue.esa(cachedToken))
      }
    }
    // The emitter is stored before requestSberToken runs, so a result sent through
    // wrapper.tokenEmitter during that call reaches this subscriber.
    return Single.create { emitter: SingleEmitter<TokenValue> ->
      wrapper.tokenEmitter = emitter
      wrapper.requestSberToken()
    }
  }
}
