/*
 * Implements ResourceManager by passing each call to the wrapped Context and its Resources.
 */
package modern.payments.crossoversdk.util

import android.content.Context
import android.content.res.AssetManager

internal class ResourceManagerImpl(private val context: Context) : ResourceManager {

    override val assets: AssetManager
        get() = context.assets

    /**
     * Passing a null theme resolves the color without any theme attributes.
     */
    override fun getColor(resourceId: Int): Int =
        context.resources.getColor(resourceId, null)

    /**
     * getDimension returns the value already converted to pixels for the current display metrics.
     */
    override fun getDimen(resourceId: Int): Float =
        context.resources.getDimension(resourceId)

    /**
     * The whole content is returned; use closes the stream.
     */
    override fun getRawFile(resourceId: Int): String =
        context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() }

    override fun getString(resourceId: Int): String =
        context.getString(resourceId)

    /**
     * The spread operator forwards args as the format arguments of the string resource.
     */
    override fun getString(resourceId: Int, vararg args: Any): String =
        context.getString(resourceId, *args)
}
