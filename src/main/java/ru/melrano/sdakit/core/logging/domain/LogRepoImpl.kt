/*
 * Keeps recent log lines in a bounded in-memory deque and confines every read and write to the
 * sequential worker dispatcher, so the deque needs no locking. Adds and clears are posted without
 * waiting for them to run. The get call switches onto the same worker before it reads.
 */
package ru.melrano.sdakit.core.logging.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers

private const val DEFAULT_LOG_BUFFER_SIZE = 4096

internal class LogRepoImpl(
    coroutineDispatchers: CoroutineDispatchers,
    private val maxLogBufferSize: Int = DEFAULT_LOG_BUFFER_SIZE
) : LogRepo {

    private val logBuffer = ArrayDeque<LogLine>()
    private val worker: CoroutineDispatcher = coroutineDispatchers.sequentialWork

    override fun add(category: LogCategory, tag: String, message: String) {
        // the buffer is only touched on the sequential worker; oldest lines are dropped past the limit
        worker.dispatch(worker, Runnable {
            logBuffer.add(LogLine(category, tag, message))
            // Example: with the default limit of 4096, adding the 4097th line evicts the first, so
            // the size never stays above the limit.
            if (logBuffer.size > maxLogBufferSize) logBuffer.removeFirst()
        })
    }

    override fun clear() {
        worker.dispatch(worker, Runnable { logBuffer.clear() })
    }

    override suspend fun get(categories: List<LogCategory>): List<LogLine> =
        withContext(worker) {
            // Filtering builds a new list, so later adds cannot change what the caller holds; an
            // empty category list yields an empty result.
            logBuffer.filter { it.category in categories }
        }
}
