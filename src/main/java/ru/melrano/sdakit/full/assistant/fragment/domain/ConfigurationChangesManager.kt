package ru.melrano.sdakit.full.assistant.fragment.domain

/**
 * Calls its listener when the orientation changes, so the inner fragments are drawn again, but
 * not while the detach or attach transactions of the last redraw are still running.
 */
class ConfigurationChangesManager {

    private var listener: (() -> Unit)? = null
    private var orientation: Int? = null
    private var detachInProgress = false
    private var attachInProgress = false

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun clearListener() {
        listener = null
    }

    /** Drops the listener and the remembered orientation. */
    fun release() {
        listener = null
        orientation = null
    }

    fun setTransactionsInProgress(detach: Boolean, attach: Boolean) {
        detachInProgress = detach
        attachInProgress = attach
    }

    fun setDetachInProgress(inProgress: Boolean) {
        detachInProgress = inProgress
    }

    fun setAttachInProgress(inProgress: Boolean) {
        attachInProgress = inProgress
    }

    /** The first orientation seen is only remembered; a later different one redraws. */
    fun onOrientationChanged(orientation: Int) {
        val previous = this.orientation
        this.orientation = orientation
        if (previous == null || previous == orientation) return
        if (detachInProgress || attachInProgress) return
        listener?.invoke()
    }
}
