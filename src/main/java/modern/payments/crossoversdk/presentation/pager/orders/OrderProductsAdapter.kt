/*
 * Shows the products of one order in a RecyclerView. ListAdapter compares submitted lists with
 * OrderProductDiffCallback. onCreateViewHolder inflates a row and applies the SDK fonts to it.
 * ProductViewHolder then fills in the name, total, picture and quantity line for each
 * ProductInOrder.
 */
package modern.payments.crossoversdk.presentation.pager.orders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import modern.payments.crossoversdk.R
import modern.payments.crossoversdk.databinding.CoOrderDetailsProductListItemBinding
import modern.payments.crossoversdk.presentation.base.SdkTypefaceProvider
import modern.payments.crossoversdk.presentation.model.ProductInOrder
import modern.payments.crossoversdk.util.extension.formatToStringAmount
import modern.payments.crossoversdk.util.extension.loadExternalUrl

/**
 * Returns the same binding, so the call can be chained straight into the view holder constructor.
 */
private fun CoOrderDetailsProductListItemBinding.applyFonts() = this.apply {
    with(SdkTypefaceProvider){
        coOdProductDescription.typeface = main
        coOdProductAmount.typeface = semibold
        coOdProductAmountDetails.typeface = semibold
    }
}

internal class OrderProductsAdapter :
    ListAdapter<ProductInOrder, OrderProductsAdapter.ProductViewHolder>(OrderProductDiffCallback()) {

    /**
     * Создание ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = CoOrderDetailsProductListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ProductViewHolder(
            binding = binding.applyFonts()
        )
    }

    /**
     * Привязка данных к ViewHolder
     */
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val currentItem = getItem(position)
        // Binding is skipped when getItem gives null.
        currentItem?.let { holder.bind(it) }
    }

    /**
     * ViewHolder для элемента списка
     */
    inner class ProductViewHolder(
        private val binding: CoOrderDetailsProductListItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: ProductInOrder) {

            with(binding){

                coOdProductDescription.text = data.productName

                // The total goes through formatToStringAmount before being placed in the amount
                // template.
                coOdProductAmount.text = root.context
                    .getString(
                        R.string.co_my_orders_amount_template,
                        data.totalAmount.formatToStringAmount()
                    )

                // The error drawable is shown when the logo URL cannot be loaded.
                coOdProductPicture.loadExternalUrl(
                    data = data.productLogoUrl,
                    errorPlaceholder = R.drawable.co_ic_image_error_36
                )

                // Builds the count, unit and price line; a missing unit of measurement becomes an
                // empty string, so the template always receives three arguments.
                coOdProductAmountDetails.text = root.context
                    .getString(
                        R.string.co_my_order_amount_details_pattern,
                        data.count.toString(),
                        data.unitOfMeasurement ?: "",
                        data.price.formatToStringAmount()
                    )
            }
        }
    }

}
