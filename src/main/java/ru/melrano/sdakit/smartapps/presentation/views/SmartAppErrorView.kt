/*
 * Shows an error screen whose refresh button emits retry events. The button's bottom margin comes
 * from one of two dimensions chosen by orientation, and is applied at construction and again on
 * each configuration change. Clicks feed a shared flow that callers read as retryEvents.
 */
package ru.melrano.sdakit.smartapps.presentation.views

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import databinding.SmartAppErrorViewBinding
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import res.DimenIds

public class SmartAppErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val landscapeMargin = resources.getDimensionPixelSize(DimenIds.errorButtonMarginLandscape)
    private val portraitMargin = resources.getDimensionPixelSize(DimenIds.errorButtonMarginPortrait)
    private val binding = SmartAppErrorViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * There is no replay, one extra buffer slot and DROP_OLDEST, so tryEmit always succeeds. A
     * click with no collector is lost, and a burst of clicks before a slow collector resumes
     * collapses to one.
     */
    private val retryClicks = MutableSharedFlow<Unit>(0, 1, BufferOverflow.DROP_OLDEST)

    init {
        updateButtonMargin(context.resources.configuration.orientation)
        binding.refreshButton.setOnClickListener { retryClicks.tryEmit(Unit) }
    }

    /**
     * Updates button margin
     *
     * @param orientation Configuration orientation of device
     */
    private fun updateButtonMargin(orientation: Int) {
        // Any orientation other than landscape, including undefined, gets the portrait margin. The
        // button's params must be ConstraintLayout.LayoutParams or the cast fails.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.refreshButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
                updateMargins(bottom = landscapeMargin)
            }
        } else {
            binding.refreshButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
                updateMargins(bottom = portraitMargin)
            }
        }
    }

    public val retryEvents: Flow<Unit>
        get() = retryClicks.asSharedFlow()

    /**
     * This runs only if the host handles configuration changes itself; otherwise the view is
     * rebuilt and init sets the margin.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateButtonMargin(newConfig.orientation)
    }
}
