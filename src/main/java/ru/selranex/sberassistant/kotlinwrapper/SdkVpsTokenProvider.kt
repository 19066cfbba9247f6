/*
 * Supplies VPS tokens. After an authorization error it resets the manager's token and asks the
 * wrapper for a new one. Otherwise it returns the manager's cached token when it is non-empty, and
 * asks the wrapper only when it is empty. Wrapper-backed requests complete only when the wrapper
 * signals the emitter it stored.
 */
package ru.selranex.sberassistant.kotlinwrapper

import io.reactivex.Single

import ru.selranex.logging.Log
import ru.selranex.sberassistant.SberAssistantManager
import ru.melrano.sdakit.vps.config.TokenValue
import ru.melrano.sdakit.vps.config.VPSTokenProvider

class SdkVpsTokenProvider(
    private val manager: SberAssistantManager,
    private val wrapper: SDKWrapper,
) : VPSTokenProvider {
    /**
     * The returned Single is cold in the request branches, so a fetch starts on subscription, not
     * on this call.
     */
    override fun requestToken(cause: VPSTokenProvider.RequestCause): Single<TokenValue> {
        Log.i(TAG, "getVpsTokenProvider requestCause: $cause")
        return when (cause) {
            VPSTokenProvider.RequestCause.AUTHORIZATION_ERROR -> {
                Log.e(TAG, "[SberSurface] Authorization error")
                manager.resetToken()
                // The emitter is stored before requestSberToken so that the wrapper can deliver
                // the result into it. A second subscription overwrites the stored emitter.
                Single.create { emitter ->
                    wrapper.tokenEmitter = emitter
                    wrapper.requestSberToken()
                }
            }
            else -> {
                val cachedToken = manager.cachedToken
                // A non-empty cache is wrapped with TokenValue.esa and returned at once, without
                // contacting the wrapper.
                if (cachedToken.isNotEmpty()) {
                    Single.just(TokenValue.esa(cachedToken))
                } else {
                    Single.create { emitter ->
                        wrapper.tokenEmitter = emitter
                        wrapper.requestSberToken()
                    }
                }
            }
        }
    }

    /**
     * Tag shared by every log line in requestToken.
     */
    private companion object {
        const val TAG = "Grym/SberAssistantWrapper"
    }
}
