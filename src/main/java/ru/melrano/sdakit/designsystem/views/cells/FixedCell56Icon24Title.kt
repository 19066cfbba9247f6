/*
 * Shows a fixed-height list cell with a title, an optional icon, a separator and a disclosure
 * indicator, filled from XML attributes or from FixedCellParams through applyParams. Every setter
 * writes its value into the inflated binding views before storing it. The image and imageUrl
 * setters share processImage. It loads the URL through Glide when one is set, and otherwise shows
 * the local drawable or hides the image view. The URL is not read from XML here, so it only
 * arrives through the property or applyParams.
 */
package ru.melrano.sdakit.designsystem.views.cells

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.RequestManager
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApi
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.designsystem.databinding.EvlatixViewFixedCell56Icon24TitleBinding
import ru.melrano.sdakit.designsystem.extensions.setImageUrl

class FixedCell56Icon24Title
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    // Looked up lazily, only when processImage first needs to load a non-empty URL.
    private val imageRequestManager: RequestManager by lazy {
        ApiHelpers.getApi(CoreGraphicsApi::class.java).manager
    }

    // Nullable, but init stores an empty string when the attribute is missing.
    var title: String? = null
        set(value) {
            binding.titleView.text = value
            field = value
        }

    var image: Drawable? = null
        set(value) {
            // Called before the field update, pairing the new drawable with the stored imageUrl.
            processImage(value, imageUrl)
            field = value
        }

    var imageUrl: String = ""
        set(value) {
            processImage(image, value)
            field = value
        }

    var separatorVisible: Boolean = true
        set(value) {
            binding.separatorView.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    var disclosureVisible: Boolean = true
        set(value) {
            binding.disclosureView.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    // Must be initialized before init, whose setter calls use it, while the property defaults
    // above skip their setters.
    private val binding: EvlatixViewFixedCell56Icon24TitleBinding =
        EvlatixViewFixedCell56Icon24TitleBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The TypedArray is recycled in finally, so it is released even if a read throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.EvlatixFixedCell56Icon24Title, 0, 0)
            .apply {
                try {
                    title = getString(R.styleable.EvlatixFixedCell56Icon24Title_evlatix_title) ?: ""
                    val imageId = getResourceId(R.styleable.EvlatixFixedCell56Icon24Title_evlatix_image, 0)
                    image = if (imageId != 0) AppCompatResources.getDrawable(context, imageId) else null
                    separatorVisible = getBoolean(R.styleable.EvlatixFixedCell56Icon24Title_evlatix_separatorVisible, true)
                    disclosureVisible = getBoolean(R.styleable.EvlatixFixedCell56Icon24Title_evlatix_disclosureVisible, true)
                } finally {
                    recycle()
                }
            }
    }

    private fun processImage(image: Drawable?, imageUrl: String) {
        if (imageUrl != "") {
            if (image != null) {
                binding.imageView.setImageUrl(imageRequestManager, imageUrl, image)
            } else {
                // Without a fallback drawable the image view is still made visible below.
                binding.imageView.setImageUrl(imageRequestManager, imageUrl)
            }
            binding.imageView.visibility = View.VISIBLE
        } else {
            // An empty URL shows the drawable directly, and a null drawable clears it and
            // collapses the view.
            binding.imageView.setImageDrawable(image)
            binding.imageView.visibility = if (image != null) View.VISIBLE else View.GONE
        }
    }

    fun applyParams(params: FixedCellParams) {
        title = params.title
        // The values -1 and an empty string leave the current image and URL untouched rather than
        // clearing them.
        if (params.imageId != -1) image = AppCompatResources.getDrawable(context, params.imageId)
        if (params.imageUrl != "") imageUrl = params.imageUrl
        separatorVisible = params.separatorVisible
        disclosureVisible = params.disclosureVisible
    }
}
