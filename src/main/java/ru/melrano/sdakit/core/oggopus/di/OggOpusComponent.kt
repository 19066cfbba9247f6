/*
 * Dagger component that implements OggOpusApi, takes CoreLoggingApi as its only dependency and
 * gets its bindings from OggOpusModule.
 */
package ru.melrano.sdakit.core.oggopus.di

import dagger.Component
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi

@Component(
    dependencies = [CoreLoggingApi::class],
    modules = [OggOpusModule::class]
)
@ProjectScope
internal interface OggOpusComponent : OggOpusApi {

    /**
     * Use [Factory] for component creation.
     * To create component instance call [create] method.
     */
    @Component.Factory
    interface Factory {
        fun create(
            coreLoggingApi: CoreLoggingApi
        ): OggOpusApi
    }

    companion object {
        /**
         * Looks up CoreLoggingApi through ApiHelpers when called, so that API must be obtainable
         * first; each call builds a new component instance.
         */
        fun create(): OggOpusApi = DaggerOggOpusComponent.factory()
            .create(
                coreLoggingApi = ApiHelpers.getApi(CoreLoggingApi::class.java)
            )
    }
}
