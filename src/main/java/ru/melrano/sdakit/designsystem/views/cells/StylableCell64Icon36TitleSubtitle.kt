/*
 * A ConstraintLayout cell that inflates a bound layout holding title, subtitle, icon, separator
 * and disclosure views, and pushes each public property onto those views from its setter. The init
 * block reads the XML attributes and assigns them through the same setters, so XML and code take
 * one path. The icon depends on both the drawable and the URL: processImage loads a non-empty URL
 * remotely with the drawable as placeholder, and otherwise shows the drawable itself. applyParams
 * copies a FixedCellParams onto the properties, and two enums turn integer attribute values into
 * text appearances and tint colors.
 */
package ru.melrano.sdakit.designsystem.views.cells

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApi
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.designsystem.databinding.EvlatixViewStylableCell64Icon36TitleSubtitleBinding
import ru.melrano.sdakit.designsystem.extensions.setImageUrl

public class StylableCell64Icon36TitleSubtitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,

    ) : ConstraintLayout(
    context, attrs
) {

    /**
     * Inflated with attachToRoot true, so the children join this layout. It is declared before the
     * properties and the init block, so it already exists when init first runs the setters.
     */
    private val binding: EvlatixViewStylableCell64Icon36TitleSubtitleBinding =
        EvlatixViewStylableCell64Icon36TitleSubtitleBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * Each setter updates the view before storing the field. The "" default does not run the
     * setter, so the view stays as inflated until a value is assigned.
     */
    public var title: String = ""
        set(value) {
            binding.titleView.text = value
            field = value
        }

    public var titleStyle: TextStyle = TextStyle.PRIMARY
        set(value) {
            TextViewCompat.setTextAppearance(
                binding.titleView,
                value.titleStyle
            )
            field = value
        }

    public var subtitle: String = ""
        set(value) {
            binding.subtitleView.text = value
            // An empty subtitle hides the view with GONE, so the title is no longer offset by an
            // empty line.
            binding.subtitleView.visibility = if (value == "") View.GONE else View.VISIBLE
            field = value
        }

    public var subtitleStyle: TextStyle = TextStyle.SECONDARY
        set(value) {
            TextViewCompat.setTextAppearance(
                binding.subtitleView,
                value.subtitleStyle
            )
            field = value
        }

    public var image: Drawable? = null
        set(value) {
            // The new drawable is paired with the stored URL. The imageUrl setter does the
            // reverse, so either property alone redraws the icon from both.
            processImage(
                value,
                imageUrl
            )
            field = value
        }

    public var imageUrl: String = ""
        set(value) {
            processImage(
                image,
                value
            )
            field = value
        }

    public var imageStyle: IconStyle = IconStyle.NO_STYLE
        set(value) {
            // NO_STYLE carries tintColorRes 0, which is not a color resource, so it clears the
            // filter instead. SRC_IN paints the icon's opaque pixels with the tint.
            if (value != IconStyle.NO_STYLE) {
                binding.imageView.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        value.tintColorRes
                    ),
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                binding.imageView.clearColorFilter()
            }
            field = value
        }

    public var separatorVisible: Boolean = true
        set(value) {
            binding.separatorView.visibility =
                if (value) View.VISIBLE else View.GONE
            field = value
        }

    public var disclosureVisible: Boolean = true
        set(value) {
            binding.disclosureView.visibility =
                if (value) View.VISIBLE else View.GONE
            field = value
        }

    /**
     * Lazy, so the CoreGraphicsApi lookup runs only when a URL is first processed.
     */
    private val imageRequestManager by lazy {
        ApiHelpers.getApi(CoreGraphicsApi::class.java).manager
    }

    init {
        // defStyleAttr and defStyleRes are both 0, so values come only from the XML attributes and
        // the theme.
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.EvlatixStylableCell64Icon36TitleSubtitle,
            0,
            0,
        )

        with(typedArray) {
            try {
                title = getString(
                    R.styleable.EvlatixStylableCell64Icon36TitleSubtitle_evlatix_title
                ) ?: ""

                // The default is passed as an ordinal. fromInt falls back for any value outside
                // the enum.
                titleStyle = TextStyle.fromInt(
                    this.getInt(
                        R.styleable.EvlatixStylableCell64Icon36TitleSubtitle_evlatix_titleStyle,
                        TextStyle.PRIMARY.ordinal
                    )
                )

                subtitle = this.getString(
                    R.styleable.EvlatixStylableCell64Icon36TitleSubtitle_evlatix_subtitle
                ) ?: ""

                subtitleStyle = TextStyle.fromInt(
                    this.getInt(
                        R.styleable.EvlatixStylableCell64Icon36TitleSubtitle_evlatix_subitleStyle,
                        TextStyle.SECONDARY.ordinal
                    )
                )

                // A resource id of 0 means the attribute is absent, which gives null.
                image = this.getResourceId(
                    R.styleable.EvlatixStylableCell64Icon36TitleSubtitle_evlatix_image,
                    0
                ).takeIf { it != 0 }
                    ?.let { id ->
                        AppCompatResources.getDrawable(
                            context,
                            id
                        )
                    }

                // This is set after image, so the image setter first ran with an empty URL. This
                // setter then reruns processImage, using the stored drawable as the placeholder.
                imageUrl = this.getString(
                    R.styleable.EvlatixStylableCell64Icon36TitleSubtitle_evlatix_imageUrl
                ) ?: ""

                imageStyle = IconStyle.fromInt(
                    this.getInt(
                        R.styleable.EvlatixStylableCell64Icon36TitleSubtitle_evlatix_imageStyle,
                        IconStyle.NO_STYLE.ordinal
                    )
                )

                separatorVisible = this.getBoolean(
                    R.styleable.EvlatixStylableCell64Icon36TitleSubtitle_evlatix_separatorVisible,
                    true
                )

                disclosureVisible = this.getBoolean(
                    R.styleable.EvlatixStylableCell64Icon36TitleSubtitle_evlatix_disclosureVisible,
                    true
                )
            } finally {
                // Runs in finally, so the array is recycled even if a setter throws.
                typedArray.recycle()
            }
        }
    }

    private fun processImage(image: Drawable?, imageUrl: String) {

        // With no URL the drawable is shown directly, and a null drawable collapses the view to
        // GONE.
        if (imageUrl == "") {
            binding.imageView.setImageDrawable(image)
            binding.imageView.visibility = if (image == null) View.GONE else View.VISIBLE
        } else {
            // The placeholder is passed only when a drawable exists. Both calls convert the corner
            // radius dimension to Int by truncation, for example 20.6px becomes 20.
            image?.let {
                binding.imageView.setImageUrl(
                    requestManager = imageRequestManager,
                    url = imageUrl,
                    placeholderDrawable = it,
                    cornerRadius = resources.getDimension(R.dimen.evlatix_spacer_5x).toInt()
                )
            } ?: binding.imageView.setImageUrl(
                requestManager = imageRequestManager,
                url = imageUrl,
                cornerRadius = resources.getDimension(R.dimen.evlatix_spacer_5x).toInt()
            )
            // Visible whenever a URL is set, even without a placeholder.
            binding.imageView.visibility = View.VISIBLE
        }
    }

    /**
     * The text and visibility flags are always overwritten. An imageId of -1 or an empty imageUrl
     * leaves the current icon in place, and the text and icon styles are not touched.
     */
    public fun applyParams(params: FixedCellParams) {
        this.title = params.title
        this.subtitle = params.subtitle
        if (params.imageId != -1) {
            // Assigned before imageUrl, so when both are given this first redraw uses the old URL.
            // The next step then applies the new one.
            image = AppCompatResources.getDrawable(context, params.imageId)
        }

        if (params.imageUrl != "") {
            imageUrl = params.imageUrl
        }

        separatorVisible = params.separatorVisible
        disclosureVisible = params.disclosureVisible
    }

    /**
     * Each entry pairs a title appearance with a subtitle appearance. The titleStyle property uses
     * the first and subtitleStyle uses the second.
     */
    public enum class TextStyle(
        @StyleRes public val titleStyle: Int,
        @StyleRes public val subtitleStyle: Int
    ) {
        PRIMARY(
            R.style.evlatix_body_1_default,
            R.style.evlatix_footnote_1_default
        ),
        SECONDARY(
            R.style.evlatix_body_1_secondary,
            R.style.evlatix_footnote_1_secondary
        ),
        BRAND(
            R.style.evlatix_body_1_brand,
            R.style.evlatix_footnote_1_brand
        ),
        TERTIARY(
            R.style.evlatix_body_1_tertiary,
            R.style.evlatix_footnote_1_tertiary
        ),
        WARNING(
            R.style.evlatix_body_1_warning,
            R.style.evlatix_footnote_1_warning
        ),
        CRITICAL(
            R.style.evlatix_body_1_critical,
            R.style.evlatix_footnote_1_critical
        );


        public companion object {
            /**
             * Matches by ordinal, so XML integer values must follow the declaration order. For
             * example, 2 gives BRAND and 9 gives PRIMARY.
             */
            public fun fromInt(value: Int): TextStyle =
                values().firstOrNull { it.ordinal == value } ?: PRIMARY
        }
    }

    /**
     * The tint defaults to 0, which only NO_STYLE uses, and the imageStyle setter never resolves
     * it.
     */
    public enum class IconStyle(@ColorRes public val tintColorRes: Int = 0) {
        NO_STYLE,
        BRAND(R.color.evlatix_color_solid_brand_dark),
        SECONDARY(R.color.evlatix_type_color_secondary_dark),
        WARNING(R.color.evlatix_type_color_warning_dark),
        CRITICAL(R.color.evlatix_type_color_critical_dark);

        public companion object {
            /**
             * Also matches by ordinal. For example, 3 gives WARNING, and any unknown value gives
             * NO_STYLE.
             */
            public fun fromInt(value: Int): IconStyle =
                values().firstOrNull { it.ordinal == value } ?: NO_STYLE
        }
    }
}
