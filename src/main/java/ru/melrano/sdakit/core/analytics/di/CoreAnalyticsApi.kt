package ru.melrano.sdakit.core.analytics.di

import ru.melrano.sdakit.core.analytics.domain.Analytics
import ru.melrano.sdakit.core.di.platform.Api

interface CoreAnalyticsApi : Api {

    val analytics: Analytics
}
