package ru.melrano.sdakit.messages.di.presentation

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import dagger.Module
import dagger.Provides
import org.json.JSONObject
import ru.melrano.sdakit.contacts.domain.Contact
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.messages.domain.models.Message
import ru.melrano.sdakit.messages.domain.models.external.ExternalCardAdditionalDataProvider
import ru.melrano.sdakit.messages.domain.models.suggest.SuggestModel
import ru.melrano.sdakit.messages.presentation.adapters.ContactsAdapterFactory
import ru.melrano.sdakit.messages.presentation.adapters.MessagesAdapterFactory
import ru.melrano.sdakit.messages.presentation.adapters.SuggestsAdapterFactory
import ru.melrano.sdakit.messages.presentation.adapters.TextRowsAdapter
import ru.melrano.sdakit.messages.presentation.launcher.EventProcessorFragmentFactory
import ru.melrano.sdakit.messages.presentation.viewholders.DialogMessageViewHolderFactory
import ru.melrano.sdakit.messages.presentation.viewholders.MessageTextAccessor
import ru.melrano.sdakit.messages.presentation.viewholders.MessageTextAccessorImpl

/**
 * The message feed's lists: each row shows the text of its message, suggest button or contact.
 * The dialog screen that would hold them is not built.
 */
@Module
internal object PresentationModule {

    @Provides
    @ProjectScope
    fun messageTextAccessor(): MessageTextAccessor = MessageTextAccessorImpl()

    @Provides
    @ProjectScope
    fun messagesAdapterFactory(messageTextAccessor: MessageTextAccessor): MessagesAdapterFactory =
        object : MessagesAdapterFactory {
            override fun create(): RecyclerView.Adapter<*> = TextRowsAdapter<Message> { messageTextAccessor.getText(it) }
        }

    @Provides
    @ProjectScope
    fun suggestsAdapterFactory(): SuggestsAdapterFactory = object : SuggestsAdapterFactory {
        override fun create(): RecyclerView.Adapter<*> = TextRowsAdapter<SuggestModel.Button> { it.title }
    }

    @Provides
    @ProjectScope
    fun contactsAdapterFactory(): ContactsAdapterFactory = object : ContactsAdapterFactory {
        override fun create(): RecyclerView.Adapter<*> = TextRowsAdapter<Contact> { it.name }
    }

    @Provides
    @ProjectScope
    fun dialogMessageViewHolderFactory(): DialogMessageViewHolderFactory = object : DialogMessageViewHolderFactory {
        override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            TextRowsAdapter.Row(TextView(parent.context))
    }

    @Provides
    @ProjectScope
    fun eventProcessorFragmentFactory(): EventProcessorFragmentFactory = object : EventProcessorFragmentFactory {
        override fun create(): Fragment = Fragment()
    }

    /**
     * Host-rendered cards get no data beyond their JSON.
     */
    @Provides
    @ProjectScope
    fun externalCardAdditionalDataProvider(): ExternalCardAdditionalDataProvider = object : ExternalCardAdditionalDataProvider {
        override fun additionalData(card: JSONObject): JSONObject? = null
    }
}
