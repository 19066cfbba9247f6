package ru.melrano.sdakit.core.utils.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * Запускает задание в фоновом режиме с задержкой и опциональным интервалом, повторяя action.
 * Подобно delay, интервал таймера не учитывает длительность самого action!
 */
fun CoroutineScope.launchTimerTask(
    delayMillis: Long = 0,
    repeatMillis: Long = 0,
    action: () -> Unit
) = launch {
    delay(delayMillis)

    // Zero or negative repeatMillis runs action once after the initial delay.
    if (repeatMillis <= 0) {
        action()
        return@launch
    }

    while (isActive) {
        action()
        // The delay starts after action returns, so each period is action time plus repeatMillis.
        delay(repeatMillis)
    }
}

/**
 * Выполняет [action] с минимальным временем выполнения [timeMillis].
 */
suspend inline fun <T> withMinExecutionTime(
    timeMillis: Long, crossinline action: suspend () -> T
): T = supervisorScope {
    val request = async { action() }
    val timer = launch { delay(timeMillis) }
    // Waits for both, so the call lasts at least timeMillis. A failing action does not cancel the
    // timer, and await rethrows its error.
    listOf<Job>(request, timer).joinAll()
    request.await()
}
