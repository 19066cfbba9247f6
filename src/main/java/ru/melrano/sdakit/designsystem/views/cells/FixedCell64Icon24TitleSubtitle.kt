/*
 * Shows a fixed-height list cell with a title, a subtitle, an optional icon, a separator and a
 * disclosure indicator, filled from XML attributes or from FixedCellParams. Each setter updates
 * the inflated binding views and then stores its value, and the subtitle setter also hides its
 * view for an empty string. Image display is decided by processImage. It receives the new value of
 * one of image or imageUrl and the stored value of the other, and prefers a Glide load whenever
 * the URL is non-empty.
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
import ru.melrano.sdakit.designsystem.databinding.EvlatixViewFixedCell64Icon24TitleSubtitleBinding
import ru.melrano.sdakit.designsystem.extensions.setImageUrl

class FixedCell64Icon24TitleSubtitle
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    private val imageRequestManager: RequestManager by lazy {
        ApiHelpers.getApi(CoreGraphicsApi::class.java).manager
    }

    var title: String? = null
        set(value) {
            binding.titleView.text = value
            field = value
        }

    var image: Drawable? = null
        set(value) {
            processImage(value, imageUrl)
            field = value
        }

    // Only an exact empty string hides the subtitle, while null clears the text but leaves the
    // view visible.
    var subtitle: String? = null
        set(value) {
            binding.subtitleView.text = value
            binding.subtitleView.visibility = if (value == "") View.GONE else View.VISIBLE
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

    // Sits between the properties, yet init below runs after it, and the defaults above are stored
    // without calling setters, so every setter call finds the binding ready.
    private val binding: EvlatixViewFixedCell64Icon24TitleSubtitleBinding =
        EvlatixViewFixedCell64Icon24TitleSubtitleBinding.inflate(LayoutInflater.from(context), this, true)

    var disclosureVisible: Boolean = true
        set(value) {
            binding.disclosureView.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.EvlatixFixedCell64Icon24TitleSubtitle, 0, 0)
            .apply {
                try {
                    title = getString(R.styleable.EvlatixFixedCell64Icon24TitleSubtitle_evlatix_title) ?: ""
                    // A missing subtitle becomes an empty string, so a cell without it in XML
                    // starts with the subtitle hidden.
                    subtitle = getString(R.styleable.EvlatixFixedCell64Icon24TitleSubtitle_evlatix_subtitle) ?: ""
                    val imageId = getResourceId(R.styleable.EvlatixFixedCell64Icon24TitleSubtitle_evlatix_image, 0)
                    // An id of 0, the default when the attribute is missing, leaves image null and
                    // the image view GONE, because imageUrl is still empty.
                    image = if (imageId != 0) AppCompatResources.getDrawable(context, imageId) else null
                    separatorVisible = getBoolean(R.styleable.EvlatixFixedCell64Icon24TitleSubtitle_evlatix_separatorVisible, true)
                    disclosureVisible = getBoolean(R.styleable.EvlatixFixedCell64Icon24TitleSubtitle_evlatix_disclosureVisible, true)
                } finally {
                    recycle()
                }
            }
    }

    private fun processImage(image: Drawable?, imageUrl: String) {
        if (imageUrl != "") {
            if (image != null) {
                // A non-empty URL always wins over the drawable, which is only handed to
                // setImageUrl alongside it.
                binding.imageView.setImageUrl(imageRequestManager, imageUrl, image)
            } else {
                binding.imageView.setImageUrl(imageRequestManager, imageUrl)
            }
            binding.imageView.visibility = View.VISIBLE
        } else {
            // With no URL, a null drawable collapses the image view instead of leaving empty
            // space.
            binding.imageView.setImageDrawable(image)
            binding.imageView.visibility = if (image != null) View.VISIBLE else View.GONE
        }
    }

    fun applyParams(params: FixedCellParams) {
        title = params.title
        // Subtitle is always assigned, so an empty subtitle in params hides the view, while image
        // and URL only change when they are not -1 or empty.
        subtitle = params.subtitle
        if (params.imageId != -1) image = AppCompatResources.getDrawable(context, params.imageId)
        if (params.imageUrl != "") imageUrl = params.imageUrl
        separatorVisible = params.separatorVisible
        disclosureVisible = params.disclosureVisible
    }
}
