/*
 * Resolves strings, plurals, string arrays, booleans, dimensions, colors and drawables from the
 * application context, so callers need no Context of their own.
 */
package ru.melrano.sdakit.core.platform.domain.resources

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import javax.inject.Inject

import ru.melrano.sdakit.core.di.platform.AppContext

class ResourceProviderImpl @Inject constructor(
    @AppContext private val appContext: Context
) : ResourceProvider {

    /**
     * Read once at construction and used by every lookup except colors and drawables, which go
     * through ContextCompat with the context itself.
     */
    private val resources = appContext.resources

    override fun getBoolean(id: Int) = resources.getBoolean(id)

    override fun getString(resId: Int) = resources.getString(resId)

    /**
     * The format arguments are spread into the Resources call, so they fill the string's
     * placeholders in order.
     */
    override fun getString(resId: Int, vararg formatArgs: Any) = resources.getString(resId, *formatArgs)

    override fun getQuantityString(resId: Int, quantity: Int) = resources.getQuantityString(resId, quantity)

    override fun getQuantityString(resId: Int, quantity: Int, vararg formatArgs: Any) : String = resources.getQuantityString(resId, quantity, *formatArgs)

    override fun getStringArray(resId: Int) = resources.getStringArray(resId)

    override fun getColor(colorResId: Int) = ContextCompat.getColor(appContext, colorResId)

    override fun getDimension(dimenResId: Int) = resources.getDimension(dimenResId)

    override fun getDrawable(drawableResId: Int): Drawable? = ContextCompat.getDrawable(appContext, drawableResId)



}
