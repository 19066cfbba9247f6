package modern.payments.ble.logging

import android.util.Log

private const val TAG_PREFIX = "BleSdk/"

fun Any.logDebug(message: String) {
    Log.d(TAG_PREFIX + javaClass.simpleName, message)
}

fun Any.logError(message: String? = null, throwable: Throwable? = null) {
    Log.e(TAG_PREFIX + javaClass.simpleName, message ?: throwable?.message.orEmpty(), throwable)
}
