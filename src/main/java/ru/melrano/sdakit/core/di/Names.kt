/*
 * Shared string constants naming the storage thread and a theme context.
 */
package ru.melrano.sdakit.core.di

public const val STORAGE_THREAD_NAME: String = "ASSISTANT_STORAGE_THREAD"

public const val CONTEXT_THEME_FULL: String = "CONTEXT_THEME_FULL"
