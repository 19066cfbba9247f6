/*
 * Resumes a continuation only while it is active, dropping results that arrive after completion or
 * cancellation.
 */
package modern.payments.clientBle.presentation.util.extension

import kotlinx.coroutines.CancellableContinuation

internal fun <T> CancellableContinuation<T>.safeResume(
    value: T,
    onCancellation: ((Throwable) -> Unit)? = null
) {
    if (isActive) {
        this.resume(value, onCancellation)
    }
}
