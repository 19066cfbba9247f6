/*
 * Abstracts reading the platform version and mapping the one named version, TIRAMISU, to its
 * integer code.
 */
package modern.payments.ble.domain.wrapper

internal interface BuildWrapper {
    fun getVersion(): Int
    fun getVersionCode(versionName: VersionName): Int

    enum class VersionName {
        TIRAMISU
    }
}
