/*
 * Declares a single-method contract that takes a stream of messages with extras and optional app
 * info.
 */
package ru.melrano.sdakit.dialog.domain.interactors

import io.reactivex.Observable
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.models.MessageWithExtra

public interface SaveMessageInteractor {
    /**
     * launchInfo defaults to null so callers may omit it; the returned stream's element type is
     * left unspecified.
     */
    fun processMessage(messages: Observable<MessageWithExtra>, launchInfo: AppInfo? = null): Observable<*>
}
