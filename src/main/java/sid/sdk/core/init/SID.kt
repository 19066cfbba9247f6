package sid.sdk.core.init

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The SDK's root: the settings every SID feature reads, set once by the application.
 */
object SID {

    object Settings {
        /** The app id as a stream, for the screens that show the user's data. */
        internal val appIdFlow = MutableStateFlow("")

        internal val appId: String?
            get() = appIdFlow.value

        fun setMainSettings(app_id: String) {
            appIdFlow.value = app_id
        }

        /** True once the application has given its SID app id. */
        internal fun isSet(): Boolean = !appId.isNullOrEmpty()
    }
}
