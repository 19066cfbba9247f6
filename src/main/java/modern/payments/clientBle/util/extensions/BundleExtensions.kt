/*
 * Reads a Parcelable from a Bundle and casts it to T. The API-level check below picks the getter.
 */
package modern.payments.clientBle.util.extensions

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

internal inline fun <reified T : Parcelable> Bundle.getParcelableObj(key: String): T {
    // Only levels above TIRAMISU use the typed overload. TIRAMISU itself takes the deprecated
    // path.
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java) as T
    } else {
        @Suppress("DEPRECATION")
        getParcelable<Parcelable>(key) as T
    }
}
