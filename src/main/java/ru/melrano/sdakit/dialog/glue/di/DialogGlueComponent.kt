/*
 * Wires the dialog glue Dagger component from its module and the logging Api, and exposes it only
 * as DialogGlueApi.
 */
package ru.melrano.sdakit.dialog.glue.di

import dagger.Component
import ru.melrano.sdakit.core.di.platform.ApiHelpers.getApi
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi

@ProjectScope
@Component(
    modules = [DialogGlueModule::class],
    dependencies = [
        CoreLoggingApi::class
    ]
)
internal interface DialogGlueComponent : DialogGlueApi {

    companion object ComponentFactory {

        /**
         * Each call builds a new component, so project-scoped instances are not shared between
         * calls.
         */
        fun create(): DialogGlueApi {
            return DaggerDialogGlueComponent.builder()
                .coreLoggingApi(getApi(CoreLoggingApi::class.java))
                .build()
        }
    }
}
