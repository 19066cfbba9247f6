package ru.melrano.sdakit.core.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.AttrRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import ru.melrano.sdakit.core.logging.utils.Assert

/**
 * Acquires a [android.content.ContentProviderClient] for the provided [authority],
 * releases it right away and returns the [ContentResolver] of this context.
 *
 * @param authority the authority of the provider for this client.
 * @return the [ContentResolver] of this context
 */
fun Context.acquireContentResolver(authority: Uri): ContentResolver {
    // The call returns null when no provider matches the authority, so the safe call skips close.
    // The same resolver is returned either way.
    contentResolver.acquireContentProviderClient(authority)?.close()
    return contentResolver
}

/**
 * Obtain the requested styling attribute information from the current theme.
 */
fun Context.attrColor(@AttrRes attrColor: Int, isErrorAssertsOn: Boolean = false): Int {
    val outValue = TypedValue()
    val resolved = theme.resolveAttribute(attrColor, outValue, true)
    if (!resolved && isErrorAssertsOn) {
        Assert.fail { "Attribute 0x${Integer.toHexString(attrColor)} is not defined in the current theme" }
    }
    // If the attribute does not resolve, data keeps the fresh TypedValue's default of 0, which as
    // a color is fully transparent.
    return outValue.data
}

/**
  Converts vector to bitmap
 */
fun Context.decodeVectorDrawable(@DrawableRes drawableId: Int, targetWidth: Int = 0, targetHeight: Int = targetWidth): Bitmap {
    val vectorDrawable = requireNotNull(ContextCompat.getDrawable(this, drawableId))
    // A size of 0 or less falls back to the intrinsic size, and height defaults to width, so a
    // single size gives a square. createBitmap throws if the final width or height is not
    // positive.
    val bitmap: Bitmap = Bitmap.createBitmap(
        if (targetWidth > 0) targetWidth else vectorDrawable.intrinsicWidth,
        if (targetHeight > 0) targetHeight else vectorDrawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    // Bounds match the bitmap, so the drawable scales to the target size rather than drawing at
    // its intrinsic size.
    vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
    vectorDrawable.draw(canvas)
    return bitmap
}

/**
 * Raw dp value from Resources.
 */
fun Context.dpRaw(@DimenRes id: Int): Float {
    val tv = TypedValue()
    resources.getValue(id, tv, true)
    // No density conversion is done here: a dimen of 16dp yields 16f on any screen.
    return TypedValue.complexToFloat(tv.data)
}

/**
 * Converts density-independent pixels to physical pixels.
 *
 * @param dp Dp value to convert
 * @return Physical pixels
 */
fun Context.dpToPixels(dp: Float): Float {
    // At density 2.0, 8dp gives 16f pixels.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
}

/**
 * Converts density-independent pixels to physical pixels.
 *
 * @param dp Dp value to convert
 * @return Physical pixels
 */
fun Context.dpToPixels(dp: Int): Int {
    // toInt truncates: at density 1.5, 3dp gives 4.5, which becomes 4.
    return dpToPixels(dp.toFloat()).toInt()
}

/**
 * Find [Activity] for this [Context] if exists.
 *
 * @return Receiver [Activity] or `null`
 */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * @return [resId] dimension value in pixels.
 */
fun Context.getAttrDimension(@AttrRes resId: Int): Int {
    val ta = obtainStyledAttributes(intArrayOf(resId))
    // Returns 0 when the attribute is not set in the theme.
    val dimension = ta.getDimensionPixelSize(0, 0)
    // The TypedArray must not be read after recycle, so the value is copied out first.
    ta.recycle()
    return dimension
}

/**
 * @return Resource id for [attrId].
 */
fun Context.getAttrResId(@AttrRes attrId: Int): Int {
    val ta = obtainStyledAttributes(intArrayOf(attrId))
    val resId = ta.getResourceId(0, 0)
    ta.recycle()
    return resId
}

/**
 * @return Package name of binder's client.
 */
fun Context.getCallingPackageName(): String = getNameForPid(Binder.getCallingPid())

/**
 * [LayoutInflater] instance for this context.
 */
val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

/**
 * Get the name of the package running with the given pid.
 *
 * @param pid The pid of the app.
 * @param am ActivityManager instance that can be used.
 * @return The package name of the app.
 */
fun Context.getNameForPid(pid: Int, am: ActivityManager? = null): String {
    val aman = am ?: getSystemService(ActivityManager::class.java)
    return aman!!.getNameForPid(pid).orEmpty()
}

/**
 * @return `true` if an activity exists in the disabled state in this context
 * for the specified [Intent] `intent`; `false` otherwise.
 *
 * @param intent The intent object to be used for querying for an activity
 * @return `true` if an activity exists in the disabled state; `false` otherwise.
 */
fun Context.isDisabledComponent(intent: Intent): Boolean {
    val packageManager = packageManager ?: return false
    val resolveInfos = packageManager.queryIntentActivities(
        intent,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PackageManager.MATCH_DISABLED_COMPONENTS
        } else {
            PackageManager.GET_DISABLED_COMPONENTS
        }
    )
    resolveInfos.forEach {
        val cmpName = ComponentName(it.activityInfo.packageName, it.activityInfo.name)
        // Only an explicit DISABLED state counts. Activities in the default state are treated as
        // not disabled.
        if (packageManager.getComponentEnabledSetting(cmpName) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            return true
        }
    }
    return false
}

/**
 * @return `true` if the component `clsName` of the package `pkgName` is disabled
 * or can't be found in this context; `false` otherwise.
 */
fun Context.isDisabledComponent(pkgName: String, clsName: String): Boolean {
    // For the default or any other state, the manifest flag decides, and a class not found in the
    // package counts as disabled.
    return when (packageManager.getComponentEnabledSetting(ComponentName(pkgName, clsName))) {
        PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> false
        PackageManager.COMPONENT_ENABLED_STATE_DISABLED -> true
        else -> packageManager.getAllComponents(pkgName)
            .find { it.name == clsName }
            ?.let { !it.isEnabled }
            ?: true
    }
}

/**
 * @return Checks whether current process is main.
 */
fun Context.isMainProcess(): Boolean {
    // Only the default process has a name equal to the package name; a process named like
    // "pkg:worker" returns false.
    return with(ProcessNameObtain) { getProcessName() } == packageName
}

/**
 * @return `true` if [permission] has been granted to this context; `false` otherwise.
 */
fun Context.isPermissionGranted(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

/**
 * Register a {@link ContentObserver} as per
 * [ContentResolver.registerContentObserver] and return the [ContentObserver] instance
 * in order to proper unregister observer.
 *
 * @param uri The URI to watch for changes. This can be a specific row URI,
 *            or a base URI for a whole class of content.
 * @param notifyForDescendants When false, the observer will be notified
 *                             whenever a change occurs to the exact URI
 *                             specified by <code>uri</code> or to one of the
 *                             URI's ancestors in the path hierarchy.
 *                             When true, the observer will also be notified
 *                             whenever a change occurs to the URI's
 *                             descendants in the path hierarchy.
 * @param oneTimeObserver Tells that observer must be registered only for one change.
 * @param onChanged Call when onChange event occurred.
 * @return The [ContentObserver] instance.
 */
fun Context.registerContentObserver(
    uri: Uri,
    notifyForDescendants: Boolean = false,
    oneTimeObserver: Boolean = false,
    observerHandler: Handler? = null,
    onChanged: (observer: ContentObserver, selfChange: Boolean) -> Unit
): ContentObserver {
    return object : ContentObserver(observerHandler) {
        override fun onChange(selfChange: Boolean) {
            // The callback runs before a one-time observer unregisters itself. A null handler
            // delivers onChange on a binder thread.
            onChanged(this, selfChange)
            if (oneTimeObserver) {
                contentResolver.unregisterContentObserver(this)
            }
        }
    }.also {
        contentResolver.registerContentObserver(uri, notifyForDescendants, it)
    }
}

/**
 * Get [T] system service by [name].
 *
 * @param T Return type.
 * @param name Service name from [Context].
 * @return Provided service.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Context.requireSystemService(name: String): T {
    // The cast is unchecked, so a wrong T fails with ClassCastException where the result is used,
    // not here.
    return getSystemService(name) as T
}
