/*
 * Shows a promo card that invites the user to connect a green ID or a loyalty program, and reports
 * taps on its close control. The host registers a close callback, then calls setUp with the
 * current bonus state and discount. setUp may be called again to switch the texts, because it also
 * resets the label icon each time.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.bonuses.loyalty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ru.selranex.dgismobile.gassdk.core.models.profile.BonusState
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasLoyaltyConnectPromoViewBinding
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce

class ConnectPromoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SdkGasLoyaltyConnectPromoViewBinding.inflate(LayoutInflater.from(context), this)
    interface PromoOnCloseCallback {
        fun onClose()
    }

    /**
     * This is null until setOnCloseCallback runs, so the safe call ignores a close tap made before
     * then.
     */
    private var onCloseCallback: PromoOnCloseCallback? = null

    init {
        binding.sdkGasClose.clickWithDebounce {
            onCloseCallback?.onClose()
        }
    }

    fun setOnCloseCallback(callback: PromoOnCloseCallback) {
        onCloseCallback = callback
    }

    fun setUp(state: BonusState, discountPercent: Int) {
        // UNKNOWN and NO_GREEN_ID get the green ID offer, with discountPercent formatted into its
        // title. Every other state gets the loyalty offer, whose title embeds the green name text.
        val (title, label) = when (state) {
            BonusState.UNKNOWN, BonusState.NO_GREEN_ID -> {
                Pair(
                    context.getString(
                        R.string.sdk_gas_loyalty_promo_conenct_green_title,
                        discountPercent,
                    ),
                    context.getString(R.string.sdk_gas_loyalty_ok_button_green_id),
                )
            }

            else -> {
                Pair(
                    context.getString(
                        R.string.sdk_gas_loyalty_promo_conenct_loyalty_title,
                        context?.getText(R.string.sdk_gas_green_name),
                    ),
                    context.getString(R.string.sdk_gas_loyalty_promo_conenct_loyalty_label),
                )
            }
        }

        val drawable = when (state) {
            BonusState.UNKNOWN, BonusState.NO_GREEN_ID -> R.drawable.sdk_gas_ic_green_logo_small
            else -> 0
        }

        // Drawable ID 0 clears the start icon. Reusing the view for a loyalty state therefore
        // removes a logo left by an earlier setUp.
        binding.sdkGasLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)
        binding.sdkGasLoyaltyPromoConnectTitle.setText(title)
        binding.sdkGasLabel.setText(label)
    }
}
