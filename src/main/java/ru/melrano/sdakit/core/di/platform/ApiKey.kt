package ru.melrano.sdakit.core.di.platform

import dagger.MapKey
import kotlin.reflect.KClass

/**
 * Map key of an [ApiProvider] bound into the map of providers.
 */
@MapKey
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiKey(val value: KClass<out Api>)
