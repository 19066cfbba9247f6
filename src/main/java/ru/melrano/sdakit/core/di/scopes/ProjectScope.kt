package ru.melrano.sdakit.core.di.scopes

import javax.inject.Scope

/**
 * One instance per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ProjectScope
