/*
 * Supplies the graphics feature's concrete objects: a hash-check feature flag with a fallback, an
 * OkHttp client for image requests, and a Glide RequestManager. The image client is derived from
 * the secured client by adding the invalid-URL reporter as an interceptor and, when a provider
 * exists, a custom SSL socket factory. The RequestManager comes from a GraphicsManagerHolder built
 * on the application context.
 */
package ru.melrano.sdakit.core.graphics.di

import android.content.Context
import com.bumptech.glide.RequestManager
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.platform.AppContext
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.graphics.InvalidImageUrlReporter
import ru.melrano.sdakit.core.graphics.config.CheckHashFeatureFlag
import ru.melrano.sdakit.core.graphics.config.ImageSslSocketFactoryProvider
import ru.melrano.sdakit.core.graphics.domain.GraphicsManagerHolder
import ru.melrano.sdakit.core.network.di.Secured

@Module
internal object CoreGraphicsModule {

    /**
     * When the flag manager returns null, an anonymous implementation with no overrides is used.
     * Consumers therefore always receive a non-null flag that uses the interface's default
     * members.
     */
    @ProjectScope
    @Provides
    fun checkHash(
        featureFlagManager: FeatureFlagManager
    ): CheckHashFeatureFlag =
        featureFlagManager.getFeatureFlag(CheckHashFeatureFlag::class) ?: object : CheckHashFeatureFlag { }

    @ProjectScope
    @InvalidUrlReporter
    @Provides
    fun client(
        @Secured client: OkHttpClient,
        reporter: InvalidImageUrlReporter,
        sslSocketFactoryProvider: ImageSslSocketFactoryProvider?
    ): OkHttpClient {
        // newBuilder starts from the secured client's configuration, and the derived client is a
        // new object, so the injected secured client is left unchanged.
        return client
            .newBuilder()
            .addInterceptor(reporter)
            .apply {
                // The provider is nullable; without one, the secured client's existing SSL
                // settings are kept.
                if (sslSocketFactoryProvider != null) {
                    sslSocketFactory(
                        sslSocketFactoryProvider.sslSocketFactory,
                        sslSocketFactoryProvider.trustManager
                    )
                }
            }
            .build()
    }

    @ProjectScope
    @Provides
    fun managerHolder(
        @AppContext context: Context
    ): GraphicsManagerHolder =
        GraphicsManagerHolder(context)

    /**
     * Because this provider is scoped, the manager is read from the holder once and reused for the
     * component's lifetime.
     */
    @ProjectScope
    @Provides
    fun requestManager(
        holder: GraphicsManagerHolder
    ): RequestManager =
        holder.manager
}
