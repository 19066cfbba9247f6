/*
 * A Parcelable carries the payment amount between screens: toBundle writes it into a Bundle under
 * a single key, and fromIntent reads it back from an Intent's extras.
 */
package ru.selranex.dgismobile.gassdk.ui.googlepay

import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize

@Parcelize
data class GooglePayArgs(val amount: Double) : Parcelable {
    companion object {
        private const val EXTRA_ARGS = "extra_args"

        /**
         * Returns null when the extra is absent or is not a GooglePayArgs.
         */
        fun fromIntent(intent: Intent): GooglePayArgs? =
            intent.parcelable(EXTRA_ARGS)
    }

    fun toBundle() = bundleOf(EXTRA_ARGS to this)
}

// Uses the type-safe extra lookup on API 33+, a safe cast on older versions
inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? = when {
    SDK_INT >= 33 -> getParcelableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") (getParcelableExtra<Parcelable>(key) as? T)
}
