package ru.melrano.sdakit.core.graphics

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.LibraryGlideModule
import java.io.InputStream
import okhttp3.OkHttpClient

/**
 * Once the kit is started, sends Glide's URL loads through the kit's image client (pins, extra CAs,
 * invalid URL reports); before that they go out on a plain client.
 */
@GlideModule
class CoreGraphicsGlideModule : LibraryGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val client = OkHttpClient.Builder()
            .addInterceptor(CoreGraphicsInterceptorDelegate())
            .build()
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }
}
