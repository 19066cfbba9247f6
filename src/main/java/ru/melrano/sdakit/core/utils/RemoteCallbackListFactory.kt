package ru.melrano.sdakit.core.utils

import android.os.IInterface
import android.os.RemoteCallbackList
import ru.melrano.sdakit.core.logging.domain.LocalLogger

/**
 * Factory for [RemoteCallbackList].
 */
class RemoteCallbackListFactory {

    /**
     * @param onCallbackDied method is invoked when the application process containing the callback has gone away.
     * For details check [RemoteCallbackList.onCallbackDied]
     */
    fun <T : IInterface> create(
        onCallbackDied: ((callback: T, cookie: Any?) -> Unit)? = null
    ) = object : RemoteCallbackList<T>() {

        // Both overloads forward to the same listener, and the one-argument form reports a null
        // cookie. Neither calls the other, so each death reaches the listener once.
        override fun onCallbackDied(callback: T) {
            onCallbackDied?.invoke(callback, null)
        }

        override fun onCallbackDied(callback: T, cookie: Any?) {
            onCallbackDied?.invoke(callback, cookie)
        }
    }

    /**
     * @param onCallbackDied method is invoked when the application process containing the callback has gone away.
     * For details check [RemoteCallbackList.onCallbackDied]
     */
    fun <T : IInterface> createLogged(logger: LocalLogger, onCallbackDied: ((callback: T, cookie: Any?) -> Unit)? = null) =
        object : LoggedRemoteCallbackList<T>(logger) {

            // Same forwarding as in create: the listener sees a null cookie when the one-argument
            // overload is invoked.
            override fun onCallbackDied(callback: T) {
                onCallbackDied?.invoke(callback, null)
            }

            override fun onCallbackDied(callback: T, cookie: Any?) {
                onCallbackDied?.invoke(callback, cookie)
            }
        }
}
