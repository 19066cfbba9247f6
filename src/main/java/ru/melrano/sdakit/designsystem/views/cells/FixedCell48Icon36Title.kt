/*
 * Shows a fixed-height list cell with a title, an optional icon, a separator and a disclosure
 * indicator, filled from XML attributes or from FixedCellParams through applyParams. Each property
 * setter writes its value into the inflated binding views and then stores it. The image and
 * imageUrl setters both go through processImage, which gets the new value of one and the stored
 * value of the other. A non-empty URL leads to a Glide load, and otherwise the local drawable is
 * shown or the image view is hidden. A negative title color resource keeps the layout's color.
 */
package ru.melrano.sdakit.designsystem.views.cells

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestManager
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApi
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.designsystem.databinding.EvlatixViewFixedCell48Icon36TitleBinding
import ru.melrano.sdakit.designsystem.extensions.setImageUrl

class FixedCell48Icon36Title
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    // Resolved on first use, so a cell that never gets a non-empty URL never looks up the graphics
    // API.
    private val imageRequestManager: RequestManager by lazy {
        ApiHelpers.getApi(CoreGraphicsApi::class.java).manager
    }

    var title: String = ""
        set(value) {
            binding.titleView.text = value
            field = value
        }

    // A negative value leaves the text color from the layout untouched.
    @ColorRes
    var titleTextColor: Int = -1
        set(@ColorRes value) {
            if (value >= 0) binding.titleView.setTextColor(ContextCompat.getColor(context, value))
            field = value
        }

    var image: Drawable? = null
        set(value) {
            // processImage runs before the backing field changes, so it receives the new drawable
            // together with the imageUrl already stored.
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

    // Declared after the properties, but their initial values are stored without running the
    // setters, and init runs after this line, so the binding exists before any setter touches it.
    private val binding: EvlatixViewFixedCell48Icon36TitleBinding =
        EvlatixViewFixedCell48Icon36TitleBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.EvlatixFixedCell48Icon36Title, 0, 0).apply {
            try {
                title = getString(R.styleable.EvlatixFixedCell48Icon36Title_evlatix_title) ?: ""
                // getResourceId falls back to -1 when the attribute is absent, which the setter
                // treats as keeping the layout color.
                titleTextColor = getResourceId(
                    R.styleable.EvlatixFixedCell48Icon36Title_evlatix_titleTextColor,
                    -1
                )
                val imageId = getResourceId(R.styleable.EvlatixFixedCell48Icon36Title_evlatix_image, 0)
                image = if (imageId != 0) AppCompatResources.getDrawable(context, imageId) else null

                // Image is assigned before imageUrl, so with both set the first call shows the
                // drawable with an empty URL, and the second call starts the URL load with that
                // drawable passed along.
                imageUrl = getString(R.styleable.EvlatixFixedCell48Icon36Title_evlatix_imageUrl) ?: ""
                separatorVisible = getBoolean(R.styleable.EvlatixFixedCell48Icon36Title_evlatix_separatorVisible, true)
                disclosureVisible = getBoolean(R.styleable.EvlatixFixedCell48Icon36Title_evlatix_disclosureVisible, true)
            } finally {
                recycle()
            }
        }
    }

    private fun processImage(image: Drawable?, imageUrl: String) {
        if (imageUrl != "") {
            if (image != null) {
                // The spacer dimension is truncated to whole pixels for the corner radius, for
                // example 20.7 px becomes 20.
                binding.imageView.setImageUrl(
                    imageRequestManager,
                    imageUrl,
                    image,
                    cornerRadius = resources.getDimension(R.dimen.evlatix_spacer_5x).toInt()
                )
            } else {
                binding.imageView.setImageUrl(
                    imageRequestManager,
                    imageUrl,
                    cornerRadius = resources.getDimension(R.dimen.evlatix_spacer_5x).toInt()
                )
            }
            binding.imageView.visibility = View.VISIBLE
        } else {
            // Without a URL the drawable is shown directly, and a null drawable collapses the view
            // with GONE.
            binding.imageView.setImageDrawable(image)
            binding.imageView.visibility = if (image != null) View.VISIBLE else View.GONE
        }
    }

    fun applyParams(params: FixedCellParams) {
        title = params.title
        // -1 and an empty URL mean keep what is set, so applyParams never clears an existing image
        // or URL.
        if (params.imageId != -1) image = AppCompatResources.getDrawable(context, params.imageId)
        if (params.imageUrl != "") imageUrl = params.imageUrl
        separatorVisible = params.separatorVisible
        disclosureVisible = params.disclosureVisible
    }
}
