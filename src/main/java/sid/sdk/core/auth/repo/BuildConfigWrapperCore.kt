/*
 * Holds the SDK version string and a mutable debug version name.
 */
package sid.sdk.core.auth.repo

object BuildConfigWrapperCore {

    val versionSDK: String
        get() = "1.2.1"
    var debugVersionName = ""
}
