/*
 * Maps raw device angles to portrait or landscape, leaving dead zones between them. Only real
 * switches are reported, measured against the last recognised orientation.
 */
package ru.melrano.sdakit.core.platform.data.orientation

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.view.OrientationEventListener.ORIENTATION_UNKNOWN
import kotlin.math.abs

internal class PhysicalOrientationTransformer {
    /**
     * Stays null until the first angle that falls inside a recognised zone.
     */
    var lastOrientation: Int? = null

    fun onOrientationChanged(angle: Int): Int? {
        if (angle == ORIENTATION_UNKNOWN) return null
        val normalisedAngle: Int = angle % 360
        val orientation: Int? = when {
            // Any angle outside 10..350, such as 5 or 355, counts as portrait.
            normalisedAngle !in ANGLE_DELTA..350 -> ORIENTATION_PORTRAIT
            // An angle of 85 gives |85 − 90| = 5 < 10, so it is landscape. An angle of 100 falls
            // through to null and leaves lastOrientation unchanged.
            abs(normalisedAngle - 90) < ANGLE_DELTA -> ORIENTATION_LANDSCAPE
            abs(normalisedAngle - 270) < ANGLE_DELTA -> ORIENTATION_LANDSCAPE
            else -> null
        }
        // The first detected orientation is only remembered, changes after it are reported
        return if (orientation != null && (lastOrientation == null || lastOrientation != orientation)) {
            if (lastOrientation != null) {
                lastOrientation = orientation
                orientation
            } else {
                lastOrientation = orientation
                null
            }
        } else null
    }

    companion object {
        private const val ANGLE_DELTA = 10
    }
}
