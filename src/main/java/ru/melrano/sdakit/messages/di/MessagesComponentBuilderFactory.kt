package ru.melrano.sdakit.messages.di

/**
 * Where [MessagesComponent.create] gets its builder: the Dagger component's.
 */
internal object MessagesComponentBuilderFactory {
    fun builder(): DaggerMessagesComponent.Builder = DaggerMessagesComponent.builder()
}
