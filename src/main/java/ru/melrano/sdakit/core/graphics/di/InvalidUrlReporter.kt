package ru.melrano.sdakit.core.graphics.di

import javax.inject.Qualifier

/**
 * Qualifies the image client that reports image URLs the server refuses.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class InvalidUrlReporter
