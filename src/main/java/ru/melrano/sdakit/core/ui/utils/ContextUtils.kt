package ru.melrano.sdakit.core.ui.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Unwraps and casts [this][asActivityOrNull] to [Activity], or returns null.
 */
fun Context.asActivityOrNull(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> {
            // Only one level of wrapping is unwrapped; a wrapper whose base is another wrapper
            // gives null.
            val baseActivity = baseContext
            if (baseActivity is Activity) baseActivity else null
        }
        else -> null
    }
}
