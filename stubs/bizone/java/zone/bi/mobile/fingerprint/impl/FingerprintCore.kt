// Stand-in for the device-check (bizone) fingerprint SDK, which is not served: written from its callers
// in modern.payments.crossoversdk.bizone and modern.payments.clientBle.bizone.
package zone.bi.mobile.fingerprint.impl

import android.content.Context
import android.os.Build
import android.os.Debug
import android.provider.Settings
import okhttp3.OkHttpClient
import zone.bi.mobile.fingerprint.api.FingerprintParameterType
import zone.bi.mobile.fingerprint.api.FingerprintParameterType.*
import java.io.File
import java.util.Locale

/**
 * Reads the device parameters from Android. Parameters it cannot read on this device map to "".
 * The flags (Emulator, RootAccess, Compromised, Debugger, DeveloperTools, UnknownSources) read
 * "true" or "false".
 */
class FingerprintCore(
    private val context: Context,
    /** The app's HTTP set-up, for the SDK's own requests. */
    val httpBuilder: () -> OkHttpClient.Builder,
) {
    fun read(type: FingerprintParameterType): String = when (type) {
        Emulator -> isEmulator().toString()
        RootAccess, Compromised -> isRooted().toString()
        Debugger -> Debug.isDebuggerConnected().toString()
        DeveloperTools -> (globalInt(Settings.Global.DEVELOPMENT_SETTINGS_ENABLED) == 1).toString()
        UnknownSources -> (secureInt(@Suppress("DEPRECATION") Settings.Secure.INSTALL_NON_MARKET_APPS) == 1).toString()
        DeviceModel -> Build.MODEL.orEmpty()
        DeviceName -> Build.DEVICE.orEmpty()
        AgentBrand -> Build.BRAND.orEmpty()
        DeviceSystemName, Generic -> "Android"
        DeviceSystemVersion -> Build.VERSION.RELEASE.orEmpty()
        SupportedAPILevel -> Build.VERSION.SDK_INT.toString()
        OSCodeName -> Build.VERSION.CODENAME.orEmpty()
        Languages -> Locale.getDefault().toLanguageTag()
        ScreenSize -> context.resources.displayMetrics.let { "${it.widthPixels}x${it.heightPixels}" }
        TimeZone -> java.util.TimeZone.getDefault().id
        TimeZoneDSTOffset -> java.util.TimeZone.getDefault().dstSavings.toString()
        AppKey, AgentAppInfo -> context.packageName
        SDK_VERSION -> SDK_VERSION_NAME
        OS_ID -> Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        TIMESTAMP, Timestamp -> System.currentTimeMillis().toString()
        BootCount -> globalInt(Settings.Global.BOOT_COUNT).takeIf { it >= 0 }?.toString().orEmpty()
        else -> ""
    }

    private fun isEmulator(): Boolean =
        Build.FINGERPRINT.orEmpty().startsWith("generic") || Build.HARDWARE in EMULATOR_HARDWARE ||
            Build.PRODUCT.orEmpty().contains("sdk_gphone")

    private fun isRooted(): Boolean =
        Build.TAGS.orEmpty().contains("test-keys") || SU_PATHS.any { File(it).exists() }

    private fun globalInt(name: String): Int = Settings.Global.getInt(context.contentResolver, name, -1)

    private fun secureInt(name: String): Int = Settings.Secure.getInt(context.contentResolver, name, -1)

    private companion object {
        const val SDK_VERSION_NAME = "stand-in-1.0"
        val EMULATOR_HARDWARE = setOf("goldfish", "ranchu")
        val SU_PATHS = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su")
    }
}
