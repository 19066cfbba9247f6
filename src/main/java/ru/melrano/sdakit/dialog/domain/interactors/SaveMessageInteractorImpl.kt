package ru.melrano.sdakit.dialog.domain.interactors

import io.reactivex.Observable
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.models.MessageWithExtra
import ru.melrano.sdakit.storage.domain.MessageRepository

/**
 * Stores each message in the chat of [AppInfo] (the dialog's chat when none is given) and emits
 * the messages added and changed by it.
 */
internal class SaveMessageInteractorImpl(private val messageRepository: MessageRepository) : SaveMessageInteractor {

    override fun processMessage(messages: Observable<MessageWithExtra>, launchInfo: AppInfo?): Observable<*> =
        messages.map { messageRepository.computeDiff(it, launchInfo ?: DIALOG) }

    private companion object {
        val DIALOG = AppInfo.Dialog(id = "", raw = "{}")
    }
}
