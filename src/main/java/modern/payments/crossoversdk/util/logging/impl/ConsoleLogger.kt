/*
 * Writes log calls to Android Logcat, mapping each Priority to the matching Log method. Calls that
 * carry neither a message nor a throwable are skipped.
 */
package modern.payments.crossoversdk.util.logging.impl

import android.util.Log
import modern.payments.crossoversdk.util.logging.Logger
import modern.payments.crossoversdk.util.logging.Priority

internal class ConsoleLogger : Logger {

    /**
     * Логгер, выводящий сообщения в Logcat
     */
    override fun log(tag: String, message: String?, throwable: Throwable?, priority: Priority) {
        // Нечего выводить
        if (message == null && throwable == null) return
        // The branches cover each current Priority value. A level added to Priority prints nothing
        // here until a branch is added.
        when (priority) {
            Priority.ERROR -> Log.e(tag, message, throwable)
            Priority.DEBUG -> Log.d(tag, message, throwable)
            Priority.INFO -> Log.i(tag, message, throwable)
            Priority.WARN -> Log.w(tag, message, throwable)
            Priority.VERBOSE -> Log.v(tag, message, throwable)
        }
    }
}
