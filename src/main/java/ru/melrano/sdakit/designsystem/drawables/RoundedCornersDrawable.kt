/*
 * Draws a bitmap with rounded corners by filling a rounded rectangle through a clamped
 * BitmapShader; the corner radius comes from a dimension resource.
 */
package ru.melrano.sdakit.designsystem.drawables

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable

class RoundedCornersDrawable(resources: Resources, radiusId: Int, bitmap: Bitmap) : BitmapDrawable(resources, bitmap) {
    private val borderRadius: Float
    /**
     * Sized to the bitmap's pixels, not the drawable bounds, so draw neither scales nor offsets
     * the image when bounds change.
     */
    private val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())

    init {
        borderRadius = resources.getDimension(radiusId)
        paint.isAntiAlias = true
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(rect, borderRadius, borderRadius, paint)
    }
}
