/*
 * Shows an error message with one action button, whose texts are set by string resource id, and
 * turns button presses into retry events. The button's bottom margin follows orientation and is
 * applied at construction and on each configuration change. showError fills both texts and makes
 * the view visible; clicks feed a shared flow read as retryEvents.
 */
package ru.melrano.sdakit.smartapps.presentation.views

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import databinding.WebViewErrorViewBinding
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import res.DimenIds

public class WebViewErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val landscapeMargin = resources.getDimensionPixelSize(DimenIds.errorButtonMarginLandscape)
    private val portraitMargin = resources.getDimensionPixelSize(DimenIds.errorButtonMarginPortrait)
    private val binding = WebViewErrorViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * With no replay and a single DROP_OLDEST buffer slot, tryEmit never fails, and clicks made
     * while nothing collects are dropped.
     */
    private val retryClicks = MutableSharedFlow<Unit>(0, 1, BufferOverflow.DROP_OLDEST)

    init {
        updateButtonMargin(context.resources.configuration.orientation)
        binding.errorButton.setOnClickListener { retryClicks.tryEmit(Unit) }
    }

    /**
     * Updates button margin
     *
     * @param orientation Configuration orientation of device
     */
    private fun updateButtonMargin(orientation: Int) {
        // Non-landscape orientations use the portrait margin; updateMargins changes only the
        // bottom margin.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.errorButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
                updateMargins(bottom = landscapeMargin)
            }
        } else {
            binding.errorButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
                updateMargins(bottom = portraitMargin)
            }
        }
    }

    /**
     * This is a read-only view of retryClicks; each get wraps the same flow.
     */
    public val retryEvents: Flow<Unit>
        get() = retryClicks.asSharedFlow()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateButtonMargin(newConfig.orientation)
    }

    /**
     * Both ids must name string resources, or getString throws. This class only ever sets the view
     * VISIBLE and never hides it.
     */
    public fun showError(errorTextId: Int, buttonTextId: Int) {
        binding.errorMessage.text = context.getString(errorTextId)
        binding.errorButton.text = context.getString(buttonTextId)
        visibility = View.VISIBLE
    }

}
