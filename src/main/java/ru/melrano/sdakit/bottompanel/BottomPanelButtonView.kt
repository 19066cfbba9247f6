package ru.melrano.sdakit.bottompanel

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import drawables.ContextDrawables
import iconresources.ButtonIconRes
import imageapi.ImageApi
import imagebinding.ImageViewBinder
import ru.melrano.sdakit.bottompanel.model.BottomPanelButton
import ru.melrano.sdakit.core.di.platform.ApiHelpers

internal class BottomPanelButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Lazy, so the image API is looked up on the first icon bind rather than at construction;
     * showing only NoButton never reaches it.
     */
    private val imageLoader by lazy {
        ApiHelpers.getApi(ImageApi::class.java).imageLoader()
    }
    private val placeholderDrawable = ContextDrawables.getDrawable(context, ButtonIconRes.placeholderRes())

    private fun clearContent() {
        setImageDrawable(null)
        // Clearing the description stops accessibility services from announcing the previous
        // button's label.
        contentDescription = null
    }

    private fun showIconButton(button: BottomPanelButton.IconButton) {
        ImageViewBinder.bind(this, button.icon, imageLoader, placeholderDrawable)
        // A null label also clears any earlier description.
        contentDescription = button.label
    }

    fun setContent(content: BottomPanelButton) {
        when (content) {
            BottomPanelButton.NoButton -> clearContent()
            is BottomPanelButton.IconButton -> showIconButton(content)
        }
    }
}
