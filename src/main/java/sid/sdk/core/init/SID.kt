package sid.sdk.core.init

/**
 * The SDK's root: the settings every SID feature reads, set once by the application.
 */
object SID {

    object Settings {
        @Volatile
        internal var appId: String? = null
            private set

        fun setMainSettings(app_id: String) {
            appId = app_id
        }

        /** True once the application has given its SID app id. */
        internal fun isSet(): Boolean = !appId.isNullOrEmpty()
    }
}
