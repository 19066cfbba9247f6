/*
 * Lays out a 64 dp row and keeps each public property in step with its child view: every setter
 * updates the view first, then stores the value. The init block reads the XML attributes and
 * passes them through those same setters, and applyParams does the same from a FixedCellParams.
 * The image and imageUrl properties share one step, processImage. It either shows the local
 * drawable or loads the URL through a request manager that is obtained lazily.
 */
package ru.melrano.sdakit.designsystem.views.cells

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.RequestManager
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApi
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.designsystem.databinding.EvlatixViewFixedCell64Icon36TitleSubtitleBinding
import ru.melrano.sdakit.designsystem.extensions.setImageUrl

/**
 * Кастомный компонент "Строка"
 * Высота - 64 dp
 * Компоненты:
 * * иконка, 36x36 dp
 * * заголовок
 * * подзаголовок
 * * стрелочка - диклоужер
 */

class FixedCell64Icon36TitleSubtitle @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Declared before the properties and the init block, so the binding already exists when their
     * setters first run. With attachToRoot set to true, the inflated layout is added to this view.
     */
    private val binding = EvlatixViewFixedCell64Icon36TitleSubtitleBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Obtained on first use, which happens only when processImage gets a non-empty URL.
     */
    private val imageRequestManager: RequestManager by lazy {
        ApiHelpers.getApi(CoreGraphicsApi::class.java).manager
    }

    var title: String = ""
        set(value) {
            binding.titleView.text = value
            field = value
        }

    var subtitle: String = ""
        set(value) {
            binding.subtitleView.text = value
            // An empty subtitle removes the view from layout: "" hides the line, and any other
            // text shows it.
            binding.subtitleView.visibility = if (value == "") GONE else VISIBLE
            field = value
        }

    var image: Drawable? = null
        set(value) {
            // The backing field is not updated yet at this point, so the new drawable is passed in
            // explicitly, together with the URL that is already stored.
            processImage(value, imageUrl)
            field = value
        }

    var imageUrl: String = ""
        set(value) {
            // Mirrors the image setter: the stored drawable is passed along with the new URL.
            processImage(image, value)
            field = value
        }

    var separatorVisible: Boolean = true
        set(value) {
            binding.separatorView.visibility = if (value) VISIBLE else GONE
            field = value
        }

    var disclosureVisible: Boolean = true
        set(value) {
            binding.disclosureView.visibility = if (value) VISIBLE else GONE
            field = value
        }

    init {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.EvlatixFixedCell64Icon36TitleSubtitle,
            0,
            0
        )
        try {
            title = a.getString(R.styleable.EvlatixFixedCell64Icon36TitleSubtitle_evlatix_title) ?: ""
            subtitle = a.getString(R.styleable.EvlatixFixedCell64Icon36TitleSubtitle_evlatix_subtitle) ?: ""
            val resourceId = a.getResourceId(R.styleable.EvlatixFixedCell64Icon36TitleSubtitle_evlatix_image, 0)
            // A zero from getResourceId means the attribute is absent, so image is set to null.
            image = if (resourceId != 0) AppCompatResources.getDrawable(context, resourceId) else null
            // Read after image, so when both attributes are set, the URL call already sees the
            // drawable from the XML.
            imageUrl = a.getString(R.styleable.EvlatixFixedCell64Icon36TitleSubtitle_evlatix_imageUrl) ?: ""
            separatorVisible = a.getBoolean(R.styleable.EvlatixFixedCell64Icon36TitleSubtitle_evlatix_separatorVisible, true)
            disclosureVisible = a.getBoolean(R.styleable.EvlatixFixedCell64Icon36TitleSubtitle_evlatix_disclosureVisible, true)
        } finally {
            a.recycle()
        }
    }

    /**
     * With no URL, the drawable is shown directly, and the view is hidden when the drawable is
     * null. With a URL, the view is always shown, and setImageUrl gets the URL, a corner radius
     * taken from evlatix_spacer_5x, and the drawable only when one is present.
     */
    private fun processImage(image: Drawable?, imageUrl: String) {
        if (imageUrl == "") {
            binding.imageView.setImageDrawable(image)
            binding.imageView.visibility = if (image == null) GONE else VISIBLE
        } else {
            if (image != null) {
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
            binding.imageView.visibility = VISIBLE
        }
    }

    fun applyParams(params: FixedCellParams) {
        title = params.title
        subtitle = params.subtitle
        // The sentinel values leave the current image or URL untouched, so applying params without
        // an image keeps whatever was shown before.
        if (params.imageId != FixedCellParams.NO_IMAGE) {
            image = AppCompatResources.getDrawable(context, params.imageId)
        }
        if (params.imageUrl != FixedCellParams.NO_IMAGE_URL) {
            imageUrl = params.imageUrl
        }
        // FixedCellParams defaults both flags to false, while the XML attributes default to true.
        separatorVisible = params.separatorVisible
        disclosureVisible = params.disclosureVisible
    }
}
