package modern.payments.crossoversdk.util.extension

import android.content.Context

/**
 * Returns app name from package with specified name
 */
fun Context.getAppNameFromPackage(packageName: String): String? {
    // Any failure, such as a package that is not installed, yields null.
    return runCatching {
        val pm = this.packageManager
        val ai =
            pm.getApplicationInfo(packageName, 0)
        pm.getApplicationLabel(ai).toString()
    }.getOrNull()
}
