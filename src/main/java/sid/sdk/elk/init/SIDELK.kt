package sid.sdk.elk.init

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import sid.sdk.core.init.SID

/**
 * The ELK (personal area) feature of the SDK, reached as SID.ELK with SIDELK in scope.
 */
object SIDELK {
    @Volatile
    internal var profileUrl: String? = null
        private set

    val SID.ELK: SIDELK
        get() = SIDELK

    /** The gateway URL of the user's profile that the ELK widgets load from. */
    fun setProfileUrl(url: String) {
        profileUrl = url
    }

    private val reloads = MutableSharedFlow<String>(extraBufferCapacity = 16)

    /** The names of the containers asked to load their widgets again. */
    internal val widgetReloads: SharedFlow<String>
        get() = reloads

    /** Asks the container of that name to load its widgets again. */
    fun updateWidgets(containerName: String) {
        reloads.tryEmit(containerName)
    }
}
