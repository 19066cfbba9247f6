/*
 * Wraps PackageManager lookups for installed packages: the caller's name, version name and code,
 * an installation check, declared components, the application class, label, icon URI and system
 * flag, service resolution and runtime permission granting. Most lookups catch
 * NameNotFoundException and return a neutral value instead ("", 0, false, an empty list or
 * Uri.EMPTY), so a missing package looks the same as an empty field. isSystemApp lets the
 * exception propagate. The Context overload of grantRuntimePermissions only forwards its own
 * package name to the package-name overload, which calls a PackageManager method found by
 * reflection.
 */
package ru.melrano.sdakit.core.utils

import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.ComponentInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Binder
import android.os.UserHandle

import androidx.core.content.pm.PackageInfoCompat

/**
 * Returns the package name of the caller app
 */
fun PackageManager.callingPackageName(): String {
    // The !! throws NullPointerException if the uid has no name; outside a binder transaction
    // getCallingUid returns this process's own uid.
    return getNameForUid(Binder.getCallingUid())!!
}

/**
 * Получает версию приложения в виде строки вида android:versionName.
 */
fun PackageManager.getAppVersionName(packageName: String): String {
    return try {
        val packageInfo = getPackageInfo(packageName, 0)
        // versionName can be null, so both a missing package and a missing version name give "".
        packageInfo.versionName.orEmpty()
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}

/**
 * Получает версию приложения в виде цифрового кода вида android:versionCode.
 */
fun PackageManager.getAppVersionCode(packageName: String): Long {
    return try {
        // PackageInfoCompat returns longVersionCode where the platform has it and versionCode
        // otherwise.
        PackageInfoCompat.getLongVersionCode(
            getPackageInfo(packageName, 0)
        )
    } catch (e: PackageManager.NameNotFoundException) {
        // 0 means "not found", so a package whose version code really is 0 cannot be told apart
        // from a missing one.
        0
    }
}

fun PackageManager.isPackageInstalled(packageName: String): Boolean {
    return try {
        getPackageInfo(packageName, 0)
        // Reaching this line only means the lookup did not throw; the PackageInfo is not used.
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

fun PackageManager.getAllComponents(pkgName: String): List<ComponentInfo> {
    try {
        // MATCH_DISABLED_COMPONENTS includes disabled components, so the result lists declared
        // components, not only enabled ones.
        val flags = PackageManager.GET_ACTIVITIES or PackageManager.GET_RECEIVERS or PackageManager.GET_SERVICES or
            PackageManager.GET_PROVIDERS or PackageManager.MATCH_DISABLED_COMPONENTS

        val packageInfo = getPackageInfo(pkgName, flags)

        val components = ArrayList<ComponentInfo>()
        // Each array is null when the package declares no component of that kind; the result is
        // ordered activities, receivers, services, providers.
        packageInfo.activities?.let { components.addAll(it) }
        packageInfo.receivers?.let { components.addAll(it) }
        packageInfo.services?.let { components.addAll(it) }
        packageInfo.providers?.let { components.addAll(it) }

        return components
    } catch (e: PackageManager.NameNotFoundException) {
        return emptyList()
    }
}


/** Returns the application class name from the package manager */
fun PackageManager.getApplicationClassName(packageName: String): String {
    return try {
        // className is null when no Application subclass is declared, which maps to "".
        getApplicationInfo(packageName, 0).className ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}

/** @returns application label if it exists or empty string */
fun PackageManager.getApplicationLabel(packageName: String): String {
    return try {
        val appInfo = getApplicationInfo(packageName, 0)
        // This resolves to the PackageManager member that takes ApplicationInfo, not to this
        // String extension, so it does not recurse.
        getApplicationLabel(appInfo).toString()
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}

fun PackageManager.getApplicationIconUri(packageName: String): Uri {

    // This default stays only if getApplicationInfo throws; an appInfo.icon of 0 makes the name
    // lookups below throw Resources.NotFoundException and yields Uri.EMPTY.
    var resourceId = android.R.mipmap.sym_def_app_icon
    try {
        val appInfo = getApplicationInfo(packageName, 0)
        resourceId = appInfo.icon
    } catch (ignore: PackageManager.NameNotFoundException) {}

    return try {
        val resourceApk = getResourcesForApplication(packageName)
        Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(resourceApk.getResourcePackageName(resourceId))
            .appendPath(resourceApk.getResourceTypeName(resourceId))
            .appendPath(resourceApk.getResourceEntryName(resourceId))
            .build()
    } catch (e: Resources.NotFoundException) {
        Uri.EMPTY
    } catch (e: PackageManager.NameNotFoundException) {
        Uri.EMPTY
    }
}

@Throws(PackageManager.NameNotFoundException::class)
fun PackageManager.isSystemApp(packageName: String): Boolean {
    val info = getApplicationInfo(packageName, 0)
    // Tests the FLAG_SYSTEM bit in the flags bitmask; any other set flags do not affect the
    // result.
    return (info.flags and ApplicationInfo.FLAG_SYSTEM) != 0
}

/**
 * Checks that the [componentName] service is available in the system.
 * `true` - the service [componentName] is resolved.
 */
fun PackageManager.checkServicePresence(componentName: ComponentName): Boolean {
    // An explicit component intent matches only that service; MATCH_DISABLED_COMPONENTS makes a
    // disabled service still count as present.
    val queryIntent = Intent().setComponent(componentName)
    val serviceInfo = resolveService(queryIntent, PackageManager.MATCH_ALL or
            PackageManager.MATCH_DISABLED_COMPONENTS)
    return serviceInfo != null
}

/**
 * Grant [permissions], if there [PackageManager.checkPermission] for these [permissions]
 * is not [PackageManager.PERMISSION_GRANTED] at that moment.
 */
@Throws(IllegalAccessException::class, NoSuchMethodException::class, java.lang.reflect.InvocationTargetException::class)
fun PackageManager.grantRuntimePermissions(context: Context, vararg permissions: String) {
    // The calling context's own package becomes the target.
    grantRuntimePermissions(context.packageName, *permissions)
}

/**
 * Grant [permissions] for package, if there [PackageManager.checkPermission] for these [permissions]
 * is not [PackageManager.PERMISSION_GRANTED] at that moment.
 */
@Throws(IllegalAccessException::class, NoSuchMethodException::class, java.lang.reflect.InvocationTargetException::class)
fun PackageManager.grantRuntimePermissions(appId: String, vararg permissions: String) {
    // Grants apply to the user this process runs as.
    val userHandle = android.os.Process.myUserHandle()
    // getDeclaredMethod throws NoSuchMethodException when no method with this name and (String,
    // String, UserHandle) signature exists, before any permission is checked.
    val pmGrantPermissionMethod = PackageManager::class.java.getDeclaredMethod(
        "grantRuntimePermission",
        String::class.java, String::class.java , /* UserHandle */ UserHandle::class.java
    )
    pmGrantPermissionMethod.isAccessible = true
    // Permissions already granted according to checkPermission are skipped. Any exception raised
    // inside the invoked method arrives wrapped in InvocationTargetException and stops the loop at
    // that permission.
    permissions.forEach { permission ->
        if (checkPermission(permission, appId) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            pmGrantPermissionMethod.invoke(
                this,
                appId, // <-- package
                permission, // <-- permission
                userHandle // <-- user handle
            )
        }
    }
}
