/*
 * Two rate-limiting flow operators: one passes the first value at once and debounces later values;
 * the other emits a value, then drops values until a timer job for the window ends.
 */
package ru.melrano.sdakit.core.utils.coroutines

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

fun <T> Flow<T>.debounceSubsequent(debounceIntervalMs: Long): Flow<T> {
    var isFirst = false
    // The first value gets a 0 ms timeout and sets isFirst; each later value is emitted only after
    // debounceIntervalMs passes with no newer value.
    return debounce(
        timeoutMillis = {
            if (isFirst) debounceIntervalMs
            else 0L.also { isFirst = true }
        }
    )
}

/**
 * Подавляет все эмиты пришедшие в заданный интервал после последней выпущенной эмиссии
 */
fun <T : Any> Flow<T>.throttleFirst(windowDuration: Long): Flow<T> {
    // It starts completed, so the first event sees it inactive and passes.
    var previousEventTime: Job = Job().apply { this.complete() }
    return onCompletion {
        previousEventTime.cancel()
    }.run {
        flow {
            coroutineScope {
                collect { event ->
                    if (!previousEventTime.isActive) {
                        emit(event)
                        // While this delay job is active, events are dropped. With a window of
                        // 1000, events at 0, 400 and 1200 emit only 0 and 1200.
                        previousEventTime = launch { delay(windowDuration) }
                    }
                }
            }
        }
    }
}
