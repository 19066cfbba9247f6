package modern.payments.clientBle.util

import android.content.res.AssetManager

interface ResourceManager {
    fun getString(resourceId: Int): String
    fun getString(resourceId: Int, vararg args: Any): String
    fun getDimen(resourceId: Int): Float
    fun getColor(resourceId: Int): Int
    /**
     * The implementation returns the whole content of the resource.
     */
    fun getRawFile(resourceId: Int): String
    fun getAssets(): AssetManager
}
