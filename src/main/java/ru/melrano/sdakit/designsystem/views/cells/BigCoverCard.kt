package ru.melrano.sdakit.designsystem.views.cells

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.RequestManager
import kotlinx.parcelize.Parcelize
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApi
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.designsystem.databinding.EvlatixViewBigCoverCardBinding
import ru.melrano.sdakit.designsystem.extensions.setImageUrl

/**
 * A card cell. Available xml params are:
 *
 * - evlatix_title
 * - evlatix_subtitle
 * - evlatix_caption
 * - evlatix_bankLogoUrl
 * - evlatix_paymentSystemLogoUrl
 * - evlatix_actionImage
 */
class BigCoverCard : ConstraintLayout {

    /**
     * Binding, which is created from layout file `evlatix_view_big_cover_card.xml'.
     */
    private val binding =
        EvlatixViewBigCoverCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Title of the Card.
     */
    var title: String = ""
        set(value) {
            // Unlike subtitle and caption, the title stays visible when empty.
            binding.titleView.text = value
            field = value
        }

    /**
     * Subtitle of the Card.
     */
    var subtitle: String = ""
        set(value) {
            binding.subtitleView.text = value
            // Whitespace-only text also hides the subtitle.
            binding.subtitleView.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
            field = value
        }

    /**
     * Caption of the Card.
     */
    var caption: String = ""
        set(value) {
            binding.captionView.text = value
            // Whitespace-only text also hides the caption.
            binding.captionView.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
            field = value
        }

    /**
     * URL of bank logo of the Card.
     */
    var bankLogoUrl: String = ""
        set(value) {
            // NO_IMAGE_URL hides the logo without loading anything. The previous image stays in
            // the hidden view.
            if (value != NO_IMAGE_URL) {
                binding.bankImageView.visibility = View.VISIBLE
                binding.bankImageView.setImageUrl(imageRequestManager, value)
            } else {
                binding.bankImageView.visibility = View.GONE
            }
            field = value
        }

    /**
     * URL of payment system logo of the Card.
     */
    var paymentSystemLogoUrl: String = ""
        set(value) {
            if (value != NO_IMAGE_URL) {
                // Nothing is loaded for NO_IMAGE_URL. Visibility is set below in either case.
                binding.paymentSystemView.setImageUrl(imageRequestManager, value)
            }
            binding.paymentSystemView.visibility =
                if (value == NO_IMAGE_URL) View.GONE else View.VISIBLE
            field = value
        }

    /**
     * An action image
     */
    var actionImage: Drawable? = null
        set(value) {
            binding.actionView.setImageDrawable(value)
            // Passing null clears the drawable and hides the action view.
            binding.actionView.visibility = if (value != null) View.VISIBLE else View.GONE
            field = value
        }

    /**
     * An action listener
     */
    fun setOnActionClickListener(listener: () -> Unit) {
        binding.actionView.setOnClickListener {
            listener()
        }
    }

    /**
     * Card style
     */
    var cardStyle: CardStyle = CardStyle.COMMON
        set(value) {
            when (value) {
                CardStyle.SBERPAY -> {
                    // SBERPAY tints the bank logo white. Other styles clear the filter so a reused
                    // view does not keep the tint.
                    binding.bankImageView.setColorFilter(Color.WHITE)
                }
                else -> binding.bankImageView.clearColorFilter()
            }
            field = value
        }

    /**
     * A lazy Glide RequestManager for this [BigCoverCard] instance.
     */
    private val imageRequestManager: RequestManager by lazy {
        // Lazy, so the graphics API is looked up only when the first logo URL is loaded. The
        // delegate is created before the constructor body runs, because property initializers run
        // before a secondary constructor's body.
        ApiHelpers.getApi(CoreGraphicsApi::class.java).manager
    }

    /**
     * Creates a cover card in java code.
     */
    @SuppressLint("Recycle")
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val attrs = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.EvlatixBigCoverCard,
            0,
            0
        )

        try {
            title = attrs.getString(R.styleable.EvlatixBigCoverCard_evlatix_title).orEmpty()
            subtitle = attrs.getString(R.styleable.EvlatixBigCoverCard_evlatix_subtitle).orEmpty()
            caption = attrs.getString(R.styleable.EvlatixBigCoverCard_evlatix_caption).orEmpty()
            bankLogoUrl = attrs.getString(R.styleable.EvlatixBigCoverCard_evlatix_bankLogoUrl).orEmpty()
            // Both logo setters use imageRequestManager, which is already available here because
            // the lazy delegate was set up first.
            paymentSystemLogoUrl =
                attrs.getString(R.styleable.EvlatixBigCoverCard_evlatix_paymentSystemLogoUrl).orEmpty()
            // getResourceId returns the default 0 when the attribute is absent, and 0 maps to no
            // action image.
            actionImage =
                attrs.getResourceId(R.styleable.EvlatixBigCoverCard_evlatix_actionImage, 0)
                    .takeIf { resId -> resId != 0 }?.let { resId ->
                        AppCompatResources.getDrawable(context, resId)
                    }
        } finally {
            // Recycled in finally so the TypedArray is released even if a setter throws.
            attrs.recycle()
        }
    }

    /**
     * Applies card params to this card view.
     * Single object that contains card params.
     *
     * @see CardParams
     */
    fun applyParams(params: CardParams) {
        title = params.title
        subtitle = params.subtitle
        caption = params.caption
        bankLogoUrl = params.bankLogoUrl
        paymentSystemLogoUrl = params.paymentSystemLogoUrl
        cardStyle = params.style

        // NO_IMAGE leaves actionImage untouched, so an image set earlier stays on the card.
        if (params.actionImageId != NO_IMAGE) {
            actionImage = AppCompatResources.getDrawable(context, params.actionImageId)
        }
    }

    /**
     * Clicks are attached to the binding's root view instead of this layout.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.rootView.setOnClickListener(l)
    }

    /**
     * A class that contains `BigCoverCard' view params.
     *
     * @param title Title of the card.
     * @param subtitle Subtitle of the card.
     * @param bankLogoUrl URL of bank logo of the card.
     * @param paymentSystemLogoUrl URL of payment system logo of the card.
     */
    @Parcelize
    data class CardParams(
        val title: String,
        val subtitle: String = "",
        val caption: String = "",
        val bankLogoUrl: String = NO_IMAGE_URL,
        val paymentSystemLogoUrl: String = NO_IMAGE_URL,
        val actionImageId: Int = NO_IMAGE,
        val style: CardStyle = CardStyle.COMMON
    ) : Parcelable

    /**
     * Style of a Card
     */
    enum class CardStyle {
        SBERPAY,
        COMMON;
    }

    /**
     * Sentinels used as the CardParams defaults and checked by the setters and applyParams.
     */
    companion object {
        const val NO_IMAGE = -1
        const val NO_IMAGE_URL = ""
    }
}
