/*
 * Shows the paged order list and its optional footer in one RecyclerView. getItemViewType maps
 * each ListOrderItems item to a view type, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder binds a row only when the item type and the holder type agree. Order rows
 * report taps through onItemClicked. The footer shows the hint text, with the phone number made
 * clickable by setTextWithPhoneClickable.
 */
package modern.payments.crossoversdk.presentation.pager.orders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import modern.payments.crossoversdk.R
import modern.payments.crossoversdk.databinding.CoCallForQuestionItemBinding
import modern.payments.crossoversdk.databinding.CoMyOrderListItemBinding
import modern.payments.crossoversdk.presentation.model.FooterString
import modern.payments.crossoversdk.presentation.model.ListOrderItems
import modern.payments.crossoversdk.presentation.model.ShortOrder
import modern.payments.crossoversdk.util.convertToOrderDateTime
import modern.payments.crossoversdk.util.extension.formatToStringAmount
import modern.payments.crossoversdk.util.extension.formatWithSpaces
import modern.payments.crossoversdk.util.extension.setTextWithPhoneClickable

/**
 * Any view type other than TYPE_FOOTER, including the base adapter's default, is created as an
 * order row.
 */
private const val TYPE_ORDER = 1
private const val TYPE_FOOTER = 2

internal class OrdersAdapter(
    private val onItemClicked: (ShortOrder) -> Unit
) : PagingDataAdapter<ListOrderItems, RecyclerView.ViewHolder>(OrdersDiffCallback()) {


    /**
     * Создание ViewHolder'а для элементов списка
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when(viewType){
            TYPE_FOOTER -> createFooterViewHolder(parent)
            else -> createOrderViewHolder(parent)
        }

    /**
     * The root of the footer layout is passed to the holder as its TextView.
     */
    private fun createFooterViewHolder(parent: ViewGroup) =
        FooterViewHolder(
            CoCallForQuestionItemBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                .applyFonts()
                .root
        )

    private fun createOrderViewHolder(parent: ViewGroup) =
        OrderViewHolder(
            CoMyOrderListItemBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                .applyFonts(),
            onItemClicked
        )

    /**
     * A null item, such as a placeholder that has not loaded yet, gets the base adapter's default
     * type, so it is created as an order row.
     */
    override fun getItemViewType(position: Int) =
        when(getItem(position)){
            is FooterString -> TYPE_FOOTER
            is ShortOrder -> TYPE_ORDER
            null -> super.getItemViewType(position)
        }

    /**
     * Привязка данных к ViewHolder
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null items and mismatched holder types are left unbound.
        getItem(position).let{ item ->
            if(item is ShortOrder && holder is OrderViewHolder)
                holder.bind(item)

            if(item is FooterString && holder is FooterViewHolder)
                holder.view.setTextWithPhoneClickable(item.text)
        }
    }

    /**
     * Holds only the TextView that displays the footer text.
     */
    class FooterViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)


    /**
     * ViewHolder для элемента списка
     */
    class OrderViewHolder(
        private val binding: CoMyOrderListItemBinding,
        private val onClick: (data: ShortOrder) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Every view is set on each bind, including empty or null values, so a recycled row does
         * not keep the text of its previous order.
         */
        fun bind(data: ShortOrder) {

            with(binding){

                // Время
                coMyoliTime.text = data
                    .orderTime
                    ?.convertToOrderDateTime(
                        context = itemView.context
                    )

                // Статус
                with(coMyoliStatus){
                    text = data.status
                    // The colour comes from ShortOrder.getStatusColor, resolved with the view's
                    // context.
                    setTextColor(data.getStatusColor(context))
                }

                // логотип и точка продаж
                coMyoliLogo
                    .setup(data.merchantLogo, data.merchantName)


                coMyoliPointName.text = data.merchantName
                coMyoliPointAddress.text = data.merchantAddress


                // Сумма чека
                coMyoliTotalAmount.text = itemView
                    .context
                    .getString(
                        R.string.co_my_orders_amount_template,
                        data.totalAmount.formatToStringAmount()
                    )

                // id покупки
                coMyoliLocalId.text = data.localSessionId?.lowercase() ?: ""

                // Код чека
                coMyoliReceipt.visibility = if (data.verificationCode == null)
                    // The receipt block is hidden when the order has no verification code.
                    View.GONE
                else
                    View.VISIBLE

                // The code is passed through formatWithSpaces; a null code gives empty text.
                coMyoliReceiptCodeValue.text = data.verificationCode?.formatWithSpaces() ?: ""


                // The listener is replaced on each bind, so it passes the order currently shown in
                // this row.
                itemView.setOnClickListener { onClick(data) }
            }
        }
    }
}
