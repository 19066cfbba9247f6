/*
 * A header row that shows a title, a subtitle and an image, each hidden when it has nothing to
 * show. Its content can come from XML attributes, which are read once in init, or from the public
 * properties. Every property setter writes straight into the inflated binding views. Both image
 * and imageUrl go through processImage, where a non-empty URL takes priority over the drawable.
 */
package ru.melrano.sdakit.designsystem.views.bars

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApi
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.designsystem.databinding.EvlatixViewUniversalHeaderBinding
import ru.melrano.sdakit.designsystem.extensions.setImageUrl

/**
 * Represents a header view with a title, a subtitle and an image.
 */
class EvlatixUniversalHeader(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Inflated and attached first, because the setters called from init write into these views.
     */
    private val binding: EvlatixViewUniversalHeaderBinding =
        EvlatixViewUniversalHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A title of the header.
     */
    var title: CharSequence = ""
        set(value) {
            binding.viewUniversalHeaderTitle.text = value
            // An empty title hides the view, so the header takes no space for it.
            binding.viewUniversalHeaderTitle.visibility = if (value == "") GONE else VISIBLE
            field = value
        }

    /**
     * A subtitle of the header.
     */
    var subtitle: String = ""
        set(value) {
            binding.viewUniversalHeaderSubtitle.text = value
            binding.viewUniversalHeaderSubtitle.visibility = if (value == "") GONE else VISIBLE
            field = value
        }

    /**
     * An image that is shown in the header.
     */
    var image: Drawable? = null
        set(value) {
            // The new drawable is passed in explicitly because the field is assigned only after
            // processImage runs. The URL comes from the current imageUrl field.
            processImage(value, imageUrl)
            field = value
        }

    /**
     * A URI of the image that is shown in the header.
     * It has higher priority than [image].
     */
    var imageUrl: String = ""
        set(value) {
            processImage(image, value)
            field = value
        }

    /**
     * The graphics API is looked up only when a URL is first loaded. This property is declared
     * above init, so it is already set when the setters in init call processImage.
     */
    private val imageRequestManager = lazy {
        ApiHelpers.getApi(CoreGraphicsApi::class.java).manager
    }

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.EvlatixUniversalHeader,
            0,
            0
        ).apply {
            try {
                // A missing attribute gives null, which becomes "" and leaves the title hidden.
                title = getString(R.styleable.EvlatixUniversalHeader_evlatix_title) ?: ""
                subtitle =
                    getString(R.styleable.EvlatixUniversalHeader_evlatix_subtitle) ?: ""
                // A result of 0 means no image resource was given.
                val iconId = getResourceId(R.styleable.EvlatixUniversalHeader_evlatix_image, 0)
                image = if (iconId != 0) AppCompatResources.getDrawable(context, iconId) else null
                // Assigned after image, so processImage sees the final drawable. With both
                // attributes set, the URL is loaded and the drawable is passed along with it.
                imageUrl = getString(R.styleable.EvlatixUniversalHeader_evlatix_imageUrl)
                    ?: NO_IMAGE_URL
            } finally {
                // In finally, so the TypedArray is released even if reading an attribute throws.
                recycle()
            }
        }
    }

    private fun processImage(image: Drawable?, imageUrl: String) {
        // Any non-empty URL wins, and the image view stays visible whatever the drawable is.
        if (imageUrl != NO_IMAGE_URL) {
            if (image != null) {
                binding.viewUniversalHeaderImage.setImageUrl(imageRequestManager.value, imageUrl, image)
            } else {
                binding.viewUniversalHeaderImage.setImageUrl(
                    requestManager = imageRequestManager.value,
                    url = imageUrl
                )
            }
            binding.viewUniversalHeaderImage.visibility = VISIBLE
        } else {
            // With no URL, the drawable is shown directly, and a null drawable hides the view.
            binding.viewUniversalHeaderImage.setImageDrawable(image)
            binding.viewUniversalHeaderImage.visibility = if (image == null) GONE else VISIBLE
        }
    }

    companion object {

        private const val NO_IMAGE_URL = ""
    }
}
