package ru.melrano.sdakit.core.analytics.domain

/** Mark time for performance measurement. */
fun markTime(): AnalyticsTimeMark = object : AnalyticsTimeMark {
    // Captured once, when markTime() is called. nanoTime is monotonic, so wall-clock changes do
    // not affect the result.
    private val startTime = System.nanoTime()

    /**
     * @return - milliseconds
     */
    override fun elapsedMs(): Long {
        // Integer division truncates: 2,999,999 ns gives 2 ms.
        return (System.nanoTime() - startTime) / 1000000
    }
}

/** Returns event param with measured time. */
fun AnalyticsTimeMark.toParam() = param("time", elapsedMs())
