package ru.melrano.sdakit.core.performance.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.core.performance.PerformanceMetricReporter

interface CorePerformanceApi : Api {

    val performanceMetricReporter: PerformanceMetricReporter
}
