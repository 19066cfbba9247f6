package ru.melrano.sdakit.core.network.di

import javax.inject.Qualifier

/**
 * Qualifies the OkHttp client with the kit's pins and extra CAs.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Secured
