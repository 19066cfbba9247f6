/*
 * Shows one bottom panel button as an image view. setContent branches on the BottomPanelButton
 * case: NoButton clears the image and content description, and IconButton hands its icon to
 * setImageSource with the validating image loader and a placeholder drawable, then copies its
 * label to contentDescription.
 */
package ru.melrano.sdakit.bottompanel

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.content.res.AppCompatResources
import ru.melrano.sdakit.bottompanel.model.BottomPanelButton
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApi
import ru.melrano.sdakit.core.graphics.setImageSource
import ru.selranex.dgismobile.R

internal class BottomPanelButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Looked up on first icon load, so a view that only ever clears never fetches the graphics
     * API.
     */
    private val imageLoader by lazy {
        ApiHelpers.getApi(CoreGraphicsApi::class.java).imageLoaderWithValidation
    }
    private val placeholderDrawable = AppCompatResources.getDrawable(context, R.drawable.bottom_panel_button_placeholder)

    private fun clearContent() {
        // The description is cleared together with the image so accessibility services do not
        // announce an earlier button's label.
        setImageDrawable(null)
        contentDescription = null
    }

    private fun showIconButton(button: BottomPanelButton.IconButton) {
        setImageSource(button.icon, imageLoader, placeholderDrawable)
        contentDescription = button.label
    }

    fun setContent(content: BottomPanelButton) {
        when (content) {
            BottomPanelButton.NoButton -> clearContent()
            is BottomPanelButton.IconButton -> showIconButton(content)
        }
    }
}
