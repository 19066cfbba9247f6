/*
 * Renders each catalog state emitted by the view model onto the fragment's views: merchant name,
 * address and icon, the cart button and the list's bottom padding. Missing merchant info is shown
 * as empty text.
 */
package modern.payments.crossoversdk.presentation.fragment

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import modern.payments.crossoversdk.R as AppResources
import modern.payments.crossoversdk.presentation.viewmodel.COCatalogViewModel
import modern.payments.crossoversdk.util.extension.formatToStringAmount

internal class CatalogStateCollector(private val fragment : COCatalogFragment) :
    FlowCollector<COCatalogViewModel.COCatalogState> {
    override suspend fun emit(value: COCatalogViewModel.COCatalogState) {
        with(fragment) {
            binding.coFcMerchantName.text = value.merchantInfo?.name ?: ""
            binding.coFcMerchantAddress.text = value.merchantInfo?.address ?: ""
            binding.coFcMerchantIcon.setup(
                value.merchantInfo?.logoUrl,
                value.merchantInfo?.name ?: ""
            )

            // The cart button shows only for a non-zero amount. When it is shown, the list's
            // bottom padding is the 20dp dimension plus one button height; otherwise it is the
            // 20dp dimension alone.
            val isCartVisible = value.cartAmount != 0L
            val defaultMarginBottom = resources.getDimensionPixelSize(AppResources.dimen.co_20dp)

            val marginBottom = if (isCartVisible) {
                defaultMarginBottom + resources.getDimensionPixelSize(AppResources.dimen.co_button_height)
            } else {
                defaultMarginBottom
            }

            binding.coBtnCart.visibility = (if (isCartVisible) View.VISIBLE else View.GONE)
            binding.coBtnCart.text =
                getString(AppResources.string.co_amount_template, value.cartAmount.formatToStringAmount())

            binding.coFcRecycler.setPadding(
                binding.coFcRecycler.paddingLeft,
                binding.coFcRecycler.paddingTop,
                binding.coFcRecycler.paddingRight,
                marginBottom
            )

            // The selected category is reloaded on every emission whose merchant info has a
            // non-empty category. Null merchant info, a null category or an empty category skips
            // this.
            if (value.merchantInfo?.category?.isNotEmpty() == true)
                this.loadSelectedCategory()
        }
    }
}
