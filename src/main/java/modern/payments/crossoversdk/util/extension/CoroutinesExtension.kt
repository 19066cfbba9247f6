/*
 * Resumes a continuation only while it is active, skipping resumes after completion or
 * cancellation.
 */
package modern.payments.crossoversdk.util.extension

import kotlinx.coroutines.CancellableContinuation

internal fun <T> CancellableContinuation<T>.safeResume(value: T, onCancellation: ((cause: Throwable) -> Unit)? = null) {
    if (isActive) {
        resume(value, onCancellation)
    }}
