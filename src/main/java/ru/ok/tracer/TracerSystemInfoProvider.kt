package ru.ok.tracer

/**
 * Extra system info that goes into every crash report.
 */
interface TracerSystemInfoProvider {
    fun getTracerSystemInfo(): Map<String, Any?>
}
