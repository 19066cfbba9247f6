package ru.melrano.sdakit.core.utils

import android.os.IInterface
import android.os.RemoteException
import ru.melrano.sdakit.core.logging.domain.LocalLogger

class RemoteCallbackMap<KEY, CALLBACK : IInterface>(
    logger: LocalLogger,
    onDiedCallback: ((key: KEY, callback: CALLBACK) -> Unit)? = null
) {

    /**
     * Мапа для хранения связок: ключ - обработчик
     */
    private val callbacksMap: MutableMap<KEY, CALLBACK> = mutableMapOf()

    /**
     * Список используемых колбэков
     */
    private val callbacks = object : LoggedRemoteCallbackList<CALLBACK>(logger) {
        // The cookie is the key given to register in putCallback, cast unchecked back to KEY. The
        // map entry is removed under the same lock as put and remove, but onDiedCallback runs
        // outside it.
        override fun onCallbackDied(callback: CALLBACK, cookie: Any?) {
            super.onCallbackDied(callback, cookie)
            cookie?.let {
                synchronized(this@RemoteCallbackMap) {
                    callbacksMap.remove(cookie as KEY)
                }
                onDiedCallback?.invoke(cookie as KEY, callback)
            }
        }
    }

    @Synchronized
    fun getCallback(key: KEY): CALLBACK? = callbacksMap[key]

    /**
     * Получить значение через выполнение операции с обработчиком
     */
    @Synchronized
    fun <V> produceValue(key: KEY, defValue: V, block: CALLBACK.() -> V?): V {
        // Returns defValue when no callback is stored for the key, the block returns null, or a
        // RemoteException is thrown. Other exceptions propagate.
        return try {
            callbacksMap[key]?.let { callback ->
                block(callback)?.let {
                    return it
                }
            } ?: defValue
        } catch (e: RemoteException) {
            defValue
        }
    }

    /**
     * Добавить связь: ключ - обработчик
     */
    @Synchronized
    fun putCallback(key: KEY, callback: CALLBACK): CALLBACK? {
        // The new callback is registered before the map entry is replaced. The previous callback
        // for this key is unregistered, unless it has the new one's binder, and returned.
        callbacks.register(callback, key)
        return callbacksMap.put(key, callback)?.apply {
            if (asBinder() != callback.asBinder()) callbacks.unregister(this)
        }
    }

    /**
     * Удалить связь: ключ - обработчик
     */
    @Synchronized
    fun removeCallback(key: KEY): CALLBACK? {
        return callbacksMap.remove(key)?.apply {
            callbacks.unregister(this)
        }
    }

    @Synchronized
    fun kill() {
        // Drops every key, then kills the list, which unregisters all callbacks.
        callbacksMap.clear()
        callbacks.kill()
    }
}
