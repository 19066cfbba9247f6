package ru.melrano.sdakit.downloads.di

import javax.inject.Qualifier

/**
 * Qualifies the [ru.melrano.sdakit.downloads.data.DownloadStorage] kept under the app's cache
 * directory.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DownloadCache
