/*
 * Sends each log call to android.util.Log at the matching level.
 */
package modern.payments.clientBle.util.logging.impl

import android.util.Log
import modern.payments.clientBle.util.logging.Logger
import modern.payments.clientBle.util.logging.Priority

internal class ConsoleLogger : Logger {
    override fun log(tag: String, message: String?, throwable: Throwable?, priority: Priority) {
        // A call with neither a message nor a throwable writes nothing.
        if (message == null && throwable == null) {
            return
        }
        when (priority) {
            Priority.ERROR -> Log.e(tag, message, throwable)
            Priority.DEBUG -> Log.d(tag, message, throwable)
            Priority.INFO -> Log.i(tag, message, throwable)
            Priority.WARN -> Log.w(tag, message, throwable)
            Priority.VERBOSE -> Log.v(tag, message, throwable)
        }
    }
}
