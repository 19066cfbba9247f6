/*
 * Scales the receiver to cover the mask, centred and cropped, and returns a new bitmap the size of
 * the mask, showing the receiver only where the mask has alpha.
 */
package ru.melrano.sdakit.designsystem.extensions

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader

fun Bitmap.withAlphaMask(mask: Bitmap): Bitmap {
    var alphaMask = mask

    // An ALPHA_8 bitmap drawn with a shader paint is filled by the shader, weighted by the mask's
    // alpha.
    if (alphaMask.config != Bitmap.Config.ALPHA_8) {
        alphaMask = Bitmap.createBitmap(alphaMask.width, alphaMask.height, Bitmap.Config.ALPHA_8)
            .also { Canvas(it).drawBitmap(mask, 0f, 0f, null) }
    }

    val paint = Paint().apply {
        shader = BitmapShader(this@withAlphaMask, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    }

    val w = alphaMask.width.toFloat()
    val h = alphaMask.height.toFloat()
    val bitmapW = width.toFloat()
    val bitmapH = height.toFloat()
    // E.g. mask 100x100 and bitmap 200x100 give scale 1, and x is shifted by -50, cropping the
    // centre.
    val scale = Math.max(w / bitmapW, h / bitmapH)

    Matrix().apply {
        setScale(scale, scale)
        postTranslate((w - bitmapW * scale) / 2f, (h - bitmapH * scale) / 2f)
        paint.shader.setLocalMatrix(this)
    }

    // Falls back to ARGB_8888 when the receiver has no config.
    return Bitmap.createBitmap(alphaMask.width, alphaMask.height, config ?: Bitmap.Config.ARGB_8888).also {
        Canvas(it).drawBitmap(alphaMask, 0f, 0f, paint)
    }
}
