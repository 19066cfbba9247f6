/*
 * General helpers for conditional builder-style calls, for decoding a Base64 image into a drawable
 * scaled to a given height, and for random 32-character ids. It also has Result wrappers that
 * catch failures but let coroutine cancellation propagate.
 */
package modern.payments.crossoversdk.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import android.util.Log
import java.util.UUID
import java.util.concurrent.CancellationException

/**
 * Runs applyBlock only when the value is non-null and returns the receiver either way; the block's
 * own return value is discarded.
 */
public inline fun <T, R> R.applyIfNotNull(
    valueToCheck: T?,
    applyBlock: R.(T) -> R
): R = apply {
    if (valueToCheck != null) {
        applyBlock.invoke(this, valueToCheck)
    }
}

fun base64ToDrawableWithHeight(context: Context, base64: String, targetHeightPx: Int): Drawable? {
    return try {
        val decodedBytes = Base64.decode(base64, Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size) ?: return null

        val originalWidth = bitmap.width
        val originalHeight = bitmap.height
        // This check keeps the division below from using a zero height.
        if (originalWidth <= 0 || originalHeight <= 0) return null

        // Width keeps the aspect ratio: a 200x100 bitmap with a target height of 50 gives a scale
        // of 0.5 and a width of 100, and toInt truncates any fraction.
        val scaleFactor = targetHeightPx.toFloat() / originalHeight.toFloat()
        val targetWidthPx = (originalWidth * scaleFactor).toInt()

        val scaled = Bitmap.createScaledBitmap(bitmap, targetWidthPx, targetHeightPx, true)
        BitmapDrawable(context.resources, scaled)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Removing the four dashes from the 36-character UUID string leaves 32 hex characters.
 */
fun generateUUID32Sym(): String =
    UUID.randomUUID().toString().replace("-", "")

/**
 * If the resulting failure is a CancellationException, whether it came from transform or was
 * already in this Result, it is rethrown instead of kept.
 */
inline fun <T, R> Result<T>.mapCatchingWithCancellation(transform: T.() -> R): Result<R> =
    mapCatching { it.transform() }.let { result ->
        when (val e = result.exceptionOrNull()) {
            is CancellationException -> throw e
            else -> result
        }
    }

inline fun <R> runCatchingWithCancellation(block: () -> R): Result<R> = try {
    Result.success(block())
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    Result.failure(e)
}

/**
 * Only Exception is caught, so Errors still propagate; a failure is logged at info level and
 * becomes null, which a caller cannot tell apart from a block that returned null.
 */
inline fun <T> tryCatchNull(block: () -> T): T? {
    return try {
        block()
    } catch (e: Exception) {
        Log.i("CATCH_BLOCK_EXCEPTION", e.toString())
        null
    }
}
