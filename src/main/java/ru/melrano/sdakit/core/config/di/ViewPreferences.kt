package ru.melrano.sdakit.core.config.di

import javax.inject.Qualifier

/**
 * Qualifies the preferences of the assistant's views.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewPreferences
