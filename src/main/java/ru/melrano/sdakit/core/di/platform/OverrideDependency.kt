package ru.melrano.sdakit.core.di.platform

import javax.inject.Qualifier

/**
 * Qualifies a nullable dependency given by the host to replace the default one.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class OverrideDependency
