package ru.ok.tracer.utils

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The one background thread Tracer's startup work runs on.
 */
object TracerExecutors {
    val backgroundExecutor: Executor = Executors.newSingleThreadExecutor { r -> Thread(r, "tracer-background") }
}
