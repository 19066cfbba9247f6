package ru.melrano.sdakit.assistant.analytics.di

import dagger.Binds
import dagger.Module
import ru.melrano.sdakit.assistant.analytics.domain.CanvasAppPerformanceLogger
import ru.melrano.sdakit.assistant.analytics.domain.CanvasAppPerformanceLoggerImpl
import ru.melrano.sdakit.core.di.scopes.ProjectScope

@Module
internal interface AssistantAnalyticsModule {

    @[Binds ProjectScope]
    fun canvasAppPerformanceLogger(impl: CanvasAppPerformanceLoggerImpl): CanvasAppPerformanceLogger
}
