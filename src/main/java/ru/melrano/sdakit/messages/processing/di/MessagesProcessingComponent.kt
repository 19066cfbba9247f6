/*
 * Builds the messages processing feature's Dagger graph. Each of its eight upstream Apis is
 * fetched through ApiHelpers.getApi and handed to the generated builder. Three modules supply the
 * feature's own bindings. The finished component is returned typed as MessagesProcessingApi, so
 * callers see only the three public getters.
 */
package ru.melrano.sdakit.messages.processing.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.contacts.di.ContactsApi
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.platform.di.CorePlatformApi
import ru.melrano.sdakit.dialog.di.DialogConfigApi
import ru.melrano.sdakit.messages.di.MessagesApi
import ru.melrano.sdakit.smartsearch.di.SmartSearchApi

/**
 * Dagger component providing [MessagesProcessingApi].
 */
@ProjectScope
@Component(
    dependencies = [
        MessagesApi::class,
        DialogConfigApi::class,
        CoreAnalyticsApi::class,
        CorePlatformApi::class,
        CoreLoggingApi::class,
        ThreadingRxApi::class,
        ContactsApi::class,
        SmartSearchApi::class
    ],
    modules = [MessagesProcessingModule::class, ProcessingModule::class, ProcessingBindingsModule::class]
)
/**
 * The component is internal, so only code in this module can name it or build it. ProjectScope is
 * its scope annotation, so bindings marked with that scope are shared within one component
 * instance.
 */
internal interface MessagesProcessingComponent : MessagesProcessingApi {

    companion object {
        fun buildComponent(): MessagesProcessingApi {
            // All eight dependency setters must be called before build(). Dagger's generated
            // builder throws if a required component dependency was never set. Each call to
            // buildComponent creates a new component instance.
            return DaggerMessagesProcessingComponent.builder()
                .messagesApi(ApiHelpers.getApi(MessagesApi::class.java))
                .dialogConfigApi(ApiHelpers.getApi(DialogConfigApi::class.java))
                .coreAnalyticsApi(ApiHelpers.getApi(CoreAnalyticsApi::class.java))
                .corePlatformApi(ApiHelpers.getApi(CorePlatformApi::class.java))
                .coreLoggingApi(ApiHelpers.getApi(CoreLoggingApi::class.java))
                .threadingRxApi(ApiHelpers.getApi(ThreadingRxApi::class.java))
                .contactsApi(ApiHelpers.getApi(ContactsApi::class.java))
                .smartSearchApi(ApiHelpers.getApi(SmartSearchApi::class.java))
                .build()
        }
    }
}
