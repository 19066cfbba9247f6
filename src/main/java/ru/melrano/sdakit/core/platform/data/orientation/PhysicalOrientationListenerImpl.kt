/*
 * Turns angle callbacks from the orientation sensor into a flow of portrait or landscape
 * configuration constants. Each collection builds its own transformer, so every collector starts
 * with no remembered orientation.
 */
package ru.melrano.sdakit.core.platform.data.orientation

import android.content.Context
import android.view.OrientationEventListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import ru.melrano.sdakit.core.platform.domain.orientation.PhysicalOrientationListener

internal class PhysicalOrientationListenerImpl(context: Context) : PhysicalOrientationListener {
    override val events: Flow<Int> = callbackFlow {
        val orientationTransformer = PhysicalOrientationTransformer()
        val listener = object : OrientationEventListener(context) {
            override fun onOrientationChanged(angle: Int) {
                orientationTransformer.onOrientationChanged(angle)?.let { trySend(it) }
            }
        }
        // The sensor listener runs only while the flow is collected.
        listener.enable()
        awaitClose { listener.disable() }
    }
}
