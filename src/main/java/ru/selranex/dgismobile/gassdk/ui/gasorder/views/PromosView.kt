/*
 * Footer view that shows promotion banners in a RecyclerView together with a help icon or help
 * text. setUp derives every visibility from the list and the help flag, hands the auth state and
 * list to the adapter, and narrows the list when there is exactly one promo. Both callbacks are
 * stored in fields and read only when a click happens. They can therefore be set before or after
 * setUp, and clicks do nothing until a callback is set.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.selranex.dgismobile.gassdk.core.models.promo.Promotion
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasPromosViewBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.profile.promo.PromoBannerAdapter
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce

class PromosView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The lambda reads clickCallback at click time rather than at construction, so the
     * later-declared field is already initialised when it runs.
     */
    private val promosAdapter = PromoBannerAdapter {
        clickCallback?.onClick(it)
    }

    private var clickCallback: PromosCallback? = null

    private var helpClickCallback: PromoHelpCallback? = null

    /**
     * Inflates with this view as the parent, which attaches the layout. It must be declared before
     * init, which uses it.
     */
    private val binding: SdkGasPromosViewBinding = SdkGasPromosViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.sdkGasFooterPromos.adapter = promosAdapter
        binding.sdkGasFooterHelpText.clickWithDebounce { helpClickCallback?.onInfoClick() }
        binding.sdkGasFooterHelpIcon.clickWithDebounce { helpClickCallback?.onInfoClick() }
    }

    private fun centerRecyclerViewIfNeeded(
        recyclerView: RecyclerView,
        shouldCenter: Boolean
    ) {
        val layoutParams = recyclerView.layoutParams
        // One promo gives WRAP_CONTENT, so the list takes its content's width. Any other count
        // gives width 0, which leaves the sizing to the parent's layout rules.
        layoutParams.width = if (shouldCenter) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        // The params are reassigned so that the changed width triggers a new layout pass.
        recyclerView.layoutParams = layoutParams
    }

    fun interface PromosCallback {
        fun onClick(promo: Promotion)
    }

    fun interface PromoHelpCallback {
        fun onInfoClick()
    }

    /**
     * Pairs the darker footer background with the adapter's light-background banner mode.
     */
    fun setDarkBackground() {
        binding.sdkGasProfileFooterLayout.setBackgroundResource(R.color.sdkGasBackgroundSecondary)
        promosAdapter.setUseLightBackground(true)
    }

    fun setOnClickCallback(callback: PromosCallback) {
        this.clickCallback = callback
    }

    fun setOnHelpCallback(callback: PromoHelpCallback) {
        this.helpClickCallback = callback
    }

    fun setUp(promos: List<Promotion>, authenticated: Boolean, showHelpButton: Boolean = true) {
        // Worked cases: an empty list with help shows only the help text; a non-empty list with
        // help shows the icon, divider and list; when showHelpButton is false, neither help view
        // nor the divider is shown.
        binding.sdkGasFooterHelpIcon.isVisible = (!promos.isEmpty()) && showHelpButton
        binding.sdkGasFooterHelpText.isVisible = promos.isEmpty() && showHelpButton
        binding.sdkGasFooterPromos.isVisible = promos.isNotEmpty()
        binding.sdkGasFooterDivider.isVisible = promos.isNotEmpty() && showHelpButton
        promosAdapter.setAuthenticated(authenticated)
        promosAdapter.submitList(promos)
        centerRecyclerViewIfNeeded(binding.sdkGasFooterPromos, promos.size == 1)
    }
}
