/*
 * Reads a Parcelable of reified type T from a Bundle, using the typed or the deprecated lookup
 * depending on SDK level.
 */
package modern.payments.crossoversdk.util.extension

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

inline fun <reified T : Parcelable> Bundle.getParcelableObj(key: String?): T? {
    // The typed lookup runs only above API 33. On 33 and below, the as? cast yields null on a type
    // mismatch.
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key) as? T
    }
}
