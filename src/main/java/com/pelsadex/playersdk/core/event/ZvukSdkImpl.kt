package com.pelsadex.playersdk.core.event

import android.app.Application
import android.net.Uri
import com.pelsadex.playersdk.ZvukSdk
import com.pelsadex.playersdk.async.AsyncCallback
import com.pelsadex.playersdk.errors.AuthError
import com.pelsadex.playersdk.models.DistributionChannel
import com.pelsadex.playersdk.themes.models.Theme
import java.io.File

/**
 * The player SDK: sign-in, theme, deeplinks and the player, created on first use.
 * Sign-in is a local stand-in: any non-blank token is accepted.
 */
class ZvukSdkImpl(
    val application: Application,
    val partnerId: String,
    val distributionChannel: DistributionChannel,
) : ZvukSdk {
    @JvmField
    val releaseGuard = ReleaseGuard()

    @JvmField
    val lazyPlayer: Lazy<PlayerImpl> = lazy { PlayerImpl(application) }

    private var theme = Theme.LIGHT
    private var token: String? = null

    fun currentTheme(): Theme = theme

    fun setTheme(newTheme: Theme) {
        theme = newTheme
    }

    /** Whether a user is signed in. */
    fun isAuthorized(): Boolean = token != null

    /** Signs in with the host's token; a blank token fails with code 401. */
    fun login(userToken: String?, callback: AsyncCallback<AuthError>) {
        synchronized(releaseGuard.lock) { releaseGuard.checkNotReleased() }
        if (userToken.isNullOrBlank()) {
            callback.onFailure(AuthCodeError(401))
            return
        }
        token = userToken
        AccessTokenHolder.token = userToken
        callback.onSuccess()
    }

    fun logout(callback: AsyncCallback<AuthError>) {
        synchronized(releaseGuard.lock) { releaseGuard.checkNotReleased() }
        token = null
        AccessTokenHolder.token = null
        callback.onSuccess()
    }

    /** Opens a deeplink whose path names a playlist file (M3U) and plays it. */
    fun handleDeeplink(deeplink: String) {
        synchronized(releaseGuard.lock) { releaseGuard.checkNotReleased() }
        val file = File(Uri.parse(deeplink).path ?: deeplink)
        val player = lazyPlayer.value
        val container = runCatching { PlaylistContainer.read(file) }.getOrElse {
            PlayerSdkHolder.logger?.report(it)
            PlaylistContainer(file.nameWithoutExtension, emptyList())
        }
        player.load(container, container.tracks)
    }

    /** Releases the SDK and its player. */
    fun release() {
        synchronized(releaseGuard.lock) { releaseGuard.released = true }
        if (lazyPlayer.isInitialized()) {
            lazyPlayer.value.release()
        }
    }
}
