package ru.melrano.sdakit.core.platform.domain.orientation

import android.view.Surface
import kotlinx.coroutines.flow.Flow

/**
 * Provides information about rotation of the screen
 * relative to the natural orientation of the device screen.
 *
 * The value of the orientation is represented as an [Int] constant
 * for different rotation angles.
 * See [android.view.Surface.Rotation] for details.
 */
public interface PhysicalOrientationListener {
    /**
     * A flow that provides data on changing screen orientation.
     */
    public val events: Flow<Int>
}
