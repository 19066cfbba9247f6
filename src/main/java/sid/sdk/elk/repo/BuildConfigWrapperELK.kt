/*
 * Holds the ELK SDK version string and a mutable debug version name.
 */
package sid.sdk.elk.repo

object BuildConfigWrapperELK {
    val versionSDK = "1.2.1"
    var debugVersionName = ""
}
