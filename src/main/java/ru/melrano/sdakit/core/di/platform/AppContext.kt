package ru.melrano.sdakit.core.di.platform

import javax.inject.Qualifier

/**
 * Qualifies the application [android.content.Context].
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppContext
