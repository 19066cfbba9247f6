/*
 * Supplies CorePlatformDependencies by returning the Context given at construction.
 */
package ru.melrano.sdakit.core.platform.di

import android.content.Context
import androidx.annotation.Keep

@Keep
class DefaultCorePlatformDependencies(
    override val context: Context
) : CorePlatformDependencies
