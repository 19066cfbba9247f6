/*
 * Runs a block on the receiver and returns its result, or null when it throws an `Exception`.
 */
package modern.payments.clientBle.presentation.util.extension

import android.util.Log
import modern.payments.clientBle.util.logging.LoggerFacade
import modern.payments.clientBle.util.logging.Priority

inline fun <T, R> R.tryCatchNull(block: R.() -> T): T? {
    return try {
        block()
    } catch (e: Exception) {
        // The error is logged twice, once to `LoggerFacade` and once to Logcat.
        LoggerFacade.log(message = "tryCatchNull catch error: $e", priority = Priority.ERROR)
        Log.i("CATCH BLOCK EXCEPTION",e.toString())
        null
    }
}
