/*
 * Puts Android resource access behind an interface, so callers can read strings, colors,
 * dimensions, raw files and assets without holding a Context.
 */
package modern.payments.crossoversdk.util

import android.content.res.AssetManager
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes

internal interface ResourceManager {

    val assets: AssetManager

    fun getString(@StringRes resourceId: Int): String

    fun getString(@StringRes resourceId: Int, vararg args: Any): String

    @ColorInt
    fun getColor(@ColorRes resourceId: Int): Int

    fun getDimen(@DimenRes resourceId: Int): Float

    fun getRawFile(
        @RawRes resourceId: Int
    ): String
}
