package ru.melrano.sdakit.assistant.analytics.di

import ru.melrano.sdakit.assistant.analytics.domain.CanvasAppPerformanceLogger
import ru.melrano.sdakit.core.di.platform.Api

/**
 * A component interface that provides access to different analytics features of the assistant
 */
interface AssistantAnalyticsApi : Api {
    /**
     * Consumers reach the canvas logger only through this API, never its implementation.
     */
    val logger: CanvasAppPerformanceLogger
}
