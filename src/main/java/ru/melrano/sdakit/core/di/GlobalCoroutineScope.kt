package ru.melrano.sdakit.core.di

import javax.inject.Qualifier

/**
 * Qualifies the app-wide coroutine scope.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class GlobalCoroutineScope
