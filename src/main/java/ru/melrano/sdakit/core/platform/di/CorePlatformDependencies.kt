package ru.melrano.sdakit.core.platform.di

import android.content.Context
import androidx.annotation.Keep
import ru.melrano.sdakit.core.di.platform.AppContext

/**
 * Dependency source for SDKit's "Core Platform" module.
 */
@Keep
interface CorePlatformDependencies {

    /**
     * The Android [Context] (ideally of application level).
     */
    @get:AppContext
    val context: Context

}
