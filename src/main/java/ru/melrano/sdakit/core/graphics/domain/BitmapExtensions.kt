package ru.melrano.sdakit.core.graphics.domain

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader

/**
 * Extension for images with an alpha channel.
 * Apply a mask ([mask]) to an image ([this]) so that it becomes visible in the mask area
 * and transparent outside of it.
 */
fun Bitmap.applyAlphaMask(mask: Bitmap): Bitmap {
    // Redrawing the mask into an ALPHA_8 bitmap keeps only its alpha channel.
    val alphaMask = if (mask.config != Bitmap.Config.ALPHA_8) {
        Bitmap.createBitmap(mask.width, mask.height, Bitmap.Config.ALPHA_8).apply {
            val canvas = Canvas(this)
            canvas.drawBitmap(mask, 0f, 0f, null)
        }!!
    } else mask

    val paint = Paint()

    val shader = BitmapShader(this, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    paint.shader = shader

    return Bitmap.createBitmap(
        alphaMask.width, alphaMask.height, this.config ?: Bitmap.Config.ARGB_8888
    ).apply {
        val canvas = Canvas(this)
        // An ALPHA_8 bitmap drawn with a shader paint takes its colours from this image, scaled by
        // the mask's alpha.
        canvas.drawBitmap(alphaMask, 0f, 0f, paint)
    }
}
