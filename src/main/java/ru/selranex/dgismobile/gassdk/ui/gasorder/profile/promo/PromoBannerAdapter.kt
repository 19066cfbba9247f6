/*
 * Shows a list of promotions as RecyclerView rows. Each row gets the promotion's subtitle, the
 * adapter's shared background drawable, and an image that Glide loads with rounded corners. A tap
 * on a row is passed to the constructor callback only when that promotion's url is not blank.
 * Assigning a new promos list rebinds every row. The background is read at bind time, so changing
 * it affects only rows bound afterward.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.profile.promo

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import ru.selranex.dgismobile.gassdk.core.models.promo.Promotion
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasPromoItemBinding
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce
import kotlin.math.roundToInt

class PromoBannerAdapter(
    private val onClickListener: ((Promotion) -> Unit)
) : RecyclerView.Adapter<PromoBannerAdapter.PromoBannerViewHolder>() {
    /**
     * The setter calls notifyDataSetChanged with no per-item diff, so every assignment rebinds all
     * visible rows, even when the same list is assigned again.
     */
    var promos: List<Promotion> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Read inside bind rather than stored per row, so rows that are already bound keep the old
     * drawable until they are rebound.
     */
    @DrawableRes
    var background: Int = R.drawable.sdk_gas_promo_item_darker_background

    override fun getItemCount() = promos.size

    override fun onBindViewHolder(holder: PromoBannerViewHolder, position: Int) {
        holder.bind(promos[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoBannerViewHolder =
        PromoBannerViewHolder(
            SdkGasPromoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )


    inner class PromoBannerViewHolder(private val binding: SdkGasPromoItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(promo: Promotion) {
            binding.sdkGasPromoItemText.text = promo.subtitle
            binding.sdkGasPromoItem.setBackgroundResource(background)
            with(binding.sdkGasPromoItemIcon) {
                // The corner radius in whole pixels, rounded from the dimension resource and
                // passed to RoundedCorners below.
                val radius =
                    context.resources.getDimension(R.dimen.sdk_gas_margin_small_6).roundToInt()

                // When there is no image, no Glide request is started for this row; a recycled
                // row's earlier load is cleared, with its image.
                if (promo.image != null) {
                    // Until the image arrives, a flat border-tertiary colour fills the view. Any
                    // earlier load into this recycled view is replaced by the new request.
                    Glide.with(context)
                        .load(promo.image)
                        .placeholder(
                            ColorDrawable(
                                ContextCompat.getColor(context, R.color.sdkGasBorderTertiary)
                            )
                        )
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(radius)))
                        .into(this)
                } else {
                    // Clearing cancels any load still pending from the row's previous promotion,
                    // so an old image cannot land in this row later.
                    Glide.with(context).clear(this)
                    setImageDrawable(null)
                }
            }
            // The listener is set again on every bind, so a recycled row forwards the promotion it
            // currently shows and not the one it showed before.
            binding.root.clickWithDebounce {
                if (promo.url.isBlank().not())
                    onClickListener.invoke(promo)
            }
        }
    }

}
