/*
 * Renders the bonus-withdrawal row: a title, a subtitle about available and planned bonus use, and
 * a switch. setUpBonuses rewrites the texts and the switch from the caller's values without
 * echoing the change back. User toggles reach LoyaltySwitchCallback, and taps on the clickable
 * container reach LoyaltyOnclickCallback.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.bonuses.loyalty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasLoyaltySwitchViewBinding
import ru.selranex.dgismobile.gassdk.ui.utils.toMoneyString
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce

class LoyaltySwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    CompoundButton.OnCheckedChangeListener {

    private val binding = SdkGasLoyaltySwitchViewBinding.inflate(LayoutInflater.from(context), this)

    private var isSwitchEnabled = true

    interface LoyaltyOnclickCallback {
        fun onClick()
    }

    interface LoyaltySwitchCallback {
        fun onChange(isChecked: Boolean)
    }

    private var onClickCallback: LoyaltyOnclickCallback? = null
    private var switchCallback: LoyaltySwitchCallback? = null

    init {
        // The view is its own listener, and setUpBonuses detaches and reattaches it around its
        // programmatic updates.
        binding.sdkGasBonusSwitch.setOnCheckedChangeListener(this)
        binding.sdkGasLoyaltyClickableContainer.clickWithDebounce {
            onClickCallback?.onClick()
        }
    }

    /**
     * Setting both clickable and enabled means a disabled switch ignores taps and is shown as
     * disabled.
     */
    private fun setSwitchEnabled(value: Boolean) {
        isSwitchEnabled = value
        binding.sdkGasBonusSwitch.isClickable = value
        binding.sdkGasBonusSwitch.isEnabled = value
    }

    /**
     * Forwards each checked change while the listener is attached, and does nothing if no callback
     * is set.
     */
    override fun onCheckedChanged(switcher: CompoundButton?, isChecked: Boolean) {
        switchCallback?.onChange(isChecked)
    }

    fun setOnClickCallback(callback: LoyaltyOnclickCallback) {
        onClickCallback = callback
    }

    fun setSwitchCallback(callback: LoyaltySwitchCallback) {
        switchCallback = callback
    }

    fun setUpBonuses(
        available: Int,
        willUse: Int,
        useBonuses: Boolean,
        applyDiscountError: Boolean = false,
        isUpdating: Boolean = false,
    ) {
        // Detaching the listener stops the isChecked writes below from firing switchCallback, so
        // only user toggles reach the caller.
        binding.sdkGasBonusSwitch.setOnCheckedChangeListener(null)
        when {
            // An error takes priority over any amount and forces the switch off, whatever
            // useBonuses says.
            applyDiscountError -> {
                binding.sdkGasBonusTitle.setText(R.string.sdk_gas_loyalty_withdraw_info)
                binding.sdkGasBonusSubtitle.setText(R.string.sdk_gas_checkout_apply_discount_error)
                binding.sdkGasBonusSwitch.isChecked =
                    false
            }

            available > 0 && applyDiscountError.not() -> {
                binding.sdkGasBonusTitle.setText(R.string.sdk_gas_loyalty_withdraw_info)
                // The plural form follows available. The last argument is the all-bonuses text
                // when available <= willUse (available 300, willUse 500), and otherwise it is
                // willUse (200 of 300 available).
                binding.sdkGasBonusSubtitle.setText(
                    context.resources.getQuantityString(
                        R.plurals.sdk_gas_loyalty_withdraw_amount,
                        available,
                        available.toMoneyString(),
                        if (available <= willUse) {
                            context.getString(R.string.sdk_gas_loyalty_withdraw_all)
                        } else {
                            willUse.toMoneyString()
                        },
                    ),
                )
                binding.sdkGasBonusSwitch.isChecked = useBonuses
            }

            else -> {
                // This branch is reached with no error and zero or negative available: the
                // subtitle says bonuses will be awarded, and the switch is off.
                binding.sdkGasBonusTitle.setText(R.string.sdk_gas_loyalty_withdraw_info)
                binding.sdkGasBonusSubtitle.setText(R.string.sdk_gas_loyalty_withdraw_bonuses_will_awarded)
                binding.sdkGasBonusSwitch.isChecked =
                    false
            }
        }
        binding.sdkGasBonusSwitch.setOnCheckedChangeListener(this)

        // The switch is enabled only with positive available, no error and no update in progress.
        // For example, available 0 disables it even without an error.
        setSwitchEnabled(
            when {
                available <= 0 -> false
                applyDiscountError -> false
                isUpdating -> false
                else -> true
            },
        )
    }
}
