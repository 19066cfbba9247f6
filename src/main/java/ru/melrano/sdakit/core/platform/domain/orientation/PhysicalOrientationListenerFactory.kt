package ru.melrano.sdakit.core.platform.domain.orientation

import android.content.Context

/**
 * Builds a [PhysicalOrientationListener] for the given context.
 */
public interface PhysicalOrientationListenerFactory {
    public fun create(params: Context): PhysicalOrientationListener
}
