/*
 * Answers questions about the running device from build constants, system feature flags and the UI
 * mode service, and registers content observers. Most type checks go through getProductDeviceType,
 * which maps Build.PRODUCT to a DeviceType; getDeviceType only falls back to a TV-set feature flag
 * when that mapping yields UNKNOWN. Every context-based hasX feature check funnels through one
 * private helper that asks the PackageManager. The object holds no mutable state and caches
 * nothing, so calls can be made in any order and each one re-reads the device.
 */
package ru.melrano.sdakit.core.utils

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler

object DeviceUtils {
    /**
     * Upper bound on the length of the string returned by getDeviceName.
     */
    private const val DEVICE_NAME_MAX_LENGTH = 64

    fun getDeviceName(): String {
        val vendorName = getVendorName()
        // Prefixes the model with the manufacturer unless the model already starts with it
        // (case-sensitive): manufacturer "Foo" with model "Bar" gives "Foo_Bar", while model "Foo
        // Bar" is kept as is.
        val prefix = Build.MODEL.takeIf { it.startsWith(vendorName) } ?: "${vendorName}_${Build.MODEL}"
        // Truncates to the first 64 characters; shorter names come back whole.
        return prefix.substring(0, prefix.length.coerceAtMost(DEVICE_NAME_MAX_LENGTH))
    }

    fun getDeviceOsVersion(): String = Build.VERSION.RELEASE

    fun getDeviceType(context: Context): DeviceType {
        // A recognised product type always wins, so only an UNKNOWN product is ever reported as
        // TV, and only if the TV-set feature is declared.
        return when (val type = getProductDeviceType()) {
            DeviceType.UNKNOWN -> {
                when {
                    isTvSet(context) -> DeviceType.TV
                    else -> DeviceType.UNKNOWN
                }
            }
            else -> type
        }
    }

    fun getProductDeviceType(): DeviceType {
        return DeviceType.getByProductKey(Build.PRODUCT)
    }

    fun getProductName(): String {
        // TV and UNKNOWN yield the raw Build.PRODUCT string instead of the enum's own product
        // name.
        return when (val deviceType = getProductDeviceType()) {
            DeviceType.TV, DeviceType.UNKNOWN -> Build.PRODUCT
            else -> deviceType.productName
        }
    }

    fun getVendorName(): String = Build.MANUFACTURER

    fun getVendorType(): VendorType {
        // Case-insensitive match on the manufacturer; the first matching constant wins and no
        // match gives OTHER.
        return VendorType.values().firstOrNull {
            it.productName.equals(getVendorName(), true)
        } ?: VendorType.OTHER
    }

    /**
     * Either camera feature flag is enough.
     */
    fun hasCamera(context: Context) =
        hasSystemFeature(context, PackageManager.FEATURE_CAMERA)
                || hasSystemFeature(context, PackageManager.FEATURE_CAMERA_ANY)

    fun hasComputerVision(): Boolean =
        isStargate()

    fun hasEthernet(context: Context) =
        hasSystemFeature(context, PackageManager.FEATURE_ETHERNET)

    fun hasHdmiAudioOutputMode(context: Context) =
        hasSystemFeature(context, SYSTEM_FEATURE_HDMI_AUDIO_OUTPUT_MODE)

    fun hasHdmiCec(context: Context) =
        hasSystemFeature(context, FEATURE_HDMI_CEC)

    fun hasHdmiColorSpaceSettings(context: Context) =
        hasSystemFeature(context, SYSTEM_FEATURE_HDMI_COLOR_SPACE)

    fun hasHdmiHdrFeature(context: Context) =
        hasSystemFeature(context, SYSTEM_FEATURE_HDMI_HDR)

    /**
     * Decided only by product type; being an exhaustive when without else, adding a DeviceType
     * constant breaks compilation here until it is handled.
     */
    fun hasHdmiOutput(): Boolean = when (getProductDeviceType()) {
        DeviceType.SBER_TIME, DeviceType.SBERBOX_TOP, DeviceType.SBERBOX -> true
        DeviceType.STARGATE, DeviceType.SMARTBOX, DeviceType.TV,
        DeviceType.HEAD_UNIT, DeviceType.UNKNOWN -> false
    }

    fun hasHdmiOutputMode(context: Context) =
        hasSystemFeature(context, SYSTEM_FEATURE_HDMI_OUTPUT_MODE)

    fun hasHdmiZoom(context: Context) =
        hasSystemFeature(context, FEATURE_HDMI_ZOOM)

    fun hasLedIndicators(): Boolean = isSberBoxTop() || isSberTime()

    fun hasLedMicrophone(): Boolean =
        isSberBoxTop()

    fun hasNightMode(): Boolean =
        isStargate()

    fun hasTouchScreenFeature(context: Context) =
        hasSystemFeature(context, PackageManager.FEATURE_TOUCHSCREEN)

    fun hasTvInput(context: Context) =
        hasSystemFeature(context, SYSTEM_FEATURE_TV_INPUT)

    fun hasTvTuner(context: Context) =
        hasSystemFeature(context, SYSTEM_FEATURE_TV_TUNER)

    /**
     * Checks the manufacturer prefix rather than the product type, so it can disagree with
     * getProductDeviceType.
     */
    fun isHeadUnit(): Boolean =
        getVendorName().startsWith(DeviceType.HEAD_UNIT.productName)

    fun isHuawei(): Boolean =
        getVendorType() == VendorType.HUAWEI

    fun isSberBox(): Boolean =
        getProductDeviceType() == DeviceType.SBERBOX

    fun isSberBoxTop(): Boolean =
        getProductDeviceType() == DeviceType.SBERBOX_TOP

    /**
     * True when the feature flag is declared even if the manufacturer is not EVLATIX, or when the
     * manufacturer matches even without the flag.
     */
    fun isEvlaTix(context: Context): Boolean =
        hasSystemFeature(context, SYSTEM_FEATURE_EVLATIX_DEVICE)
                || getVendorType() == VendorType.EVLATIX

    fun isSberTime(): Boolean =
        getProductDeviceType() == DeviceType.SBER_TIME

    fun isSmartBox(): Boolean =
        getProductDeviceType() == DeviceType.SMARTBOX

    fun isStargate(): Boolean =
        getProductDeviceType() == DeviceType.STARGATE

    /**
     * Reflects the UI mode at call time rather than a declared hardware feature.
     */
    fun isTelevision(context: Context): Boolean =
        context.requireSystemService<UiModeManager>(Context.UI_MODE_SERVICE).currentModeType ==
                Configuration.UI_MODE_TYPE_TELEVISION

    @Deprecated(
        message = "Don't rely on product type.",
        replaceWith = ReplaceWith(
            expression = "DeviceUtils.hasTouchScreenFeature(context)",
            imports = []
        )
    )
    fun isTouchSurface(): Boolean = isStargate()

    fun isTvSet(context: Context): Boolean =
        hasSystemFeature(context, SYSTEM_FEATURE_TV_SET)

    /**
     * Watches exactly this uri and hands each change to onChanged together with the observer, so
     * the caller can later unregister it. Without oneTimeObserver the registration lasts until the
     * caller removes it; a null handler means callbacks are not posted to any Handler.
     */
    fun registerGlobalContentObserver(
        context: Context,
        uri: Uri,
        oneTimeObserver: Boolean = false,
        observerHandler: Handler? = null,
        onChanged: (ContentObserver?, Boolean) -> Unit
    ) {
        context.contentResolver.registerContentObserver(
            uri,
            false,
            object : ContentObserver(observerHandler) {
                override fun onChange(selfChange: Boolean) {
                    // The callback runs before self-removal, so a one-time observer still delivers
                    // its single change.
                    onChanged(this, selfChange)
                    // A one-time observer removes itself after the first change
                    if (oneTimeObserver) {
                        context.contentResolver.unregisterContentObserver(this)
                    }
                }
            }
        )
    }

    private fun hasSystemFeature(context: Context, name: String) =
        context.packageManager.hasSystemFeature(name)

    private const val FEATURE_HDMI_CEC =
        "android.hardware.hdmi.cec"

    // ---------- not official system features

    private const val FEATURE_HDMI_ZOOM =
        "evlatix.hardware.hdmi.zoom"

    private const val SYSTEM_FEATURE_HDMI_AUDIO_OUTPUT_MODE =
        "evlatix.hardware.hdmi.audiooutputmode"

    private const val SYSTEM_FEATURE_HDMI_HDR =
        "evlatix.hardware.hdmi.hdr.color_space_conversion"

    private const val SYSTEM_FEATURE_HDMI_COLOR_SPACE =
        "evlatix.hardware.hdmi.colorspace"

    private const val SYSTEM_FEATURE_HDMI_OUTPUT_MODE =
        "evlatix.hardware.hdmi.outputmode"

    private const val SYSTEM_FEATURE_EVLATIX_DEVICE =
        "evlatix.hardware.evlatix_device"

    private const val SYSTEM_FEATURE_TV_INPUT =
        "staros.hardware.tvinput"

    private const val SYSTEM_FEATURE_TV_SET =
        "staros.hardware.tvset"

    private const val SYSTEM_FEATURE_TV_TUNER =
        "staros.hardware.tvtuner"
}
