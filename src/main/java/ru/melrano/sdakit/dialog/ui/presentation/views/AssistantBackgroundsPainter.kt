/*
 * Chooses between two background drawable sets using a feature flag and passes the chosen set to
 * subclasses through applyDrawables. updateBackground resolves the type and sets the background
 * view's layer type (software for full, hardware for low-RAM) only when the type changed, then
 * always calls onBackgroundApplied. currentState holds the last applied type and gates
 * refreshIfInitialized, while refresh always calls onHidden. Subclasses build per-view holders
 * with createDrawableHolder.
 */
package ru.melrano.sdakit.dialog.ui.presentation.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import ru.melrano.sdakit.core.utils.strict
import ru.melrano.sdakit.dialog.ui.config.DialogUiFeatureFlag
import ru.melrano.sdakit.dialog.ui.presentation.views.background.BackgroundDrawables

internal abstract class AssistantBackgroundsPainter(
    private val context: Context,
    private val backgroundView: View?,
    private val fullDrawables: BackgroundDrawables,
    private val lowRamDrawables: BackgroundDrawables,
    private val dialogUiFeatureFlag: DialogUiFeatureFlag
) {

    /**
     * Starts as Undefined, so the first updateBackground always applies a set.
     */
    private var currentState: BackgroundType = BackgroundType.Undefined

    /**
     * The default no-op bodies let EmptyDrawableHolder implement nothing.
     */
    protected interface DrawableHolder {
        fun sync(drawables: BackgroundDrawables) = Unit
        fun clearBackground() = Unit
        fun setBackground() = Unit
        fun invalidate() = Unit
    }

    protected abstract fun onBackgroundRefresh()

    protected abstract fun onBackgroundApplied()

    protected abstract fun onHidden()

    protected abstract fun applyDrawables(drawables: BackgroundDrawables)

    protected fun createDrawableHolder(
        targetView: View?,
        provider: (BackgroundDrawables) -> (Context, View) -> Drawable
    ): DrawableHolder {
        // A null target view yields the shared no-op holder, so callers never need null checks.
        return targetView?.let {
            ProviderDrawableHolder(context, it, provider)
        } ?: EmptyDrawableHolder
    }

    private enum class BackgroundType {
        Undefined,
        Full,
        LowRam,
    }

    private object EmptyDrawableHolder : DrawableHolder

    private class ProviderDrawableHolder(
        private val context: Context,
        private val targetView: View,
        private val provider: (BackgroundDrawables) -> (Context, View) -> Drawable
    ) : DrawableHolder {

        /**
         * Stays null until sync runs, so calling setBackground before sync clears the view's
         * background.
         */
        var drawable: Drawable? = null

        override fun sync(drawables: BackgroundDrawables) {
            drawable = provider(drawables)(context, targetView)
        }

        override fun clearBackground() = targetView.setBackground(null)

        override fun setBackground() = targetView.setBackground(drawable)

        /**
         * The Elvis operator keeps the result Unit when no drawable has been synced yet.
         */
        override fun invalidate() = drawable?.invalidateSelf() ?: Unit
    }

    private fun resolveBackgroundType(): BackgroundType =
        when (dialogUiFeatureFlag.isSolidAssistantBackgroundEnabled()) {
            // The solid-background flag maps to the LowRam set.
            true -> BackgroundType.LowRam
            false -> BackgroundType.Full
        }

    fun refresh() {
        onHidden()
    }

    fun refreshIfInitialized() {
        if (currentState != BackgroundType.Undefined) {
            onBackgroundRefresh()
        }
    }

    fun updateBackground() {
        applyBackground()
        onBackgroundApplied()
    }

    private fun applyBackground() {
        val backgroundType = resolveBackgroundType()

        // The flag is read on every call, and an unchanged type skips re-applying.
        if (backgroundType == currentState) return

        when (backgroundType) {
            BackgroundType.Full -> applyFullBackground()
            BackgroundType.LowRam -> applyLowRamBackground()
            // resolveBackgroundType never yields Undefined. This branch only makes the when
            // exhaustive.
            BackgroundType.Undefined -> throw IllegalStateException("Undefined value is not allowed")
        }.strict

        // This is set only after the apply succeeds, so an exception leaves the previous state in
        // place.
        currentState = backgroundType
    }

    private fun applyFullBackground() {
        backgroundView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        applyDrawables(fullDrawables)
    }

    private fun applyLowRamBackground() {
        backgroundView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        applyDrawables(lowRamDrawables)
    }
}
