/*
 * Implements ResourceManager on an Android Context. Strings go through StringHolder and getText,
 * with any format args spread into it. Dimensions, colors, raw files and assets are read straight
 * from the context.
 */
package modern.payments.clientBle.util

import android.content.Context
import android.content.res.AssetManager
import modern.payments.clientBle.util.holder.StringHolder
import modern.payments.clientBle.util.holder.getText

class ResourceManagerImpl(private val context: Context) :
    ResourceManager {
    override fun getString(resourceId: Int): String =
        StringHolder(resourceId).getText(context)

    /**
     * The spread operator passes args as separate varargs, not as one array argument.
     */
    override fun getString(resourceId: Int, vararg args: Any): String =
        StringHolder(resourceId, *args).getText(context)

    /**
     * getDimension returns the value converted to pixels as an unrounded float.
     */
    override fun getDimen(resourceId: Int): Float {
        return context.resources.getDimension(resourceId)
    }

    override fun getColor(resourceId: Int): Int {
        // With a null theme, the color is resolved without any theme.
        return context.resources.getColor(resourceId, null)
    }

    // Returns the whole content of the raw resource
    override fun getRawFile(resourceId: Int): String {
        // use closes the stream even if reading throws.
        return context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() }
    }

    override fun getAssets(): AssetManager {
        return context.assets
    }
}
