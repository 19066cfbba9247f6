/*
 * Shows fuel amount presets (full tank, a sum of money or a number of litres) as selectable text
 * rows in a RecyclerView. The caller sets data and selectedPresetPosition, and either setter
 * rebinds every row. While binding, each row is marked selected when its adapter position equals
 * selectedPresetPosition. A tap passes the row's suggestion to the constructor callback, and the
 * adapter does not change the selection itself, so the caller has to set selectedPresetPosition.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.selranex.dgismobile.gassdk.business.utils.extensions.formatDecimal
import ru.selranex.dgismobile.gassdk.core.models.order.amount.FuelAmountSuggestion
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasFuelAmountSuggestionItemBinding

class FuelAmountSuggestionAdapter(
    private val onClickListener: (FuelAmountSuggestion) -> Unit,
) : RecyclerView.Adapter<FuelAmountSuggestionAdapter.SelectFuelAmountSuggestionViewHolder>() {

    var data: List<FuelAmountSuggestion> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Null leaves every row unselected. The value is compared with bindingAdapterPosition, so it
     * is an index into data: 1 highlights the second suggestion.
     */
    var selectedPresetPosition: Int? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Each binding inflated in onCreateViewHolder is appended here and kept for as long as the
     * adapter lives.
     */
    private val bindingsList = mutableListOf<SdkGasFuelAmountSuggestionItemBinding>()

    inner class SelectFuelAmountSuggestionViewHolder(
        private val binding: SdkGasFuelAmountSuggestionItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FuelAmountSuggestion) = with(binding.root) {
            // The when covers the three FuelAmountSuggestion subtypes; money and litres are
            // formatted with formatDecimal and inserted into their string resources.
            text = when (item) {
                is FuelAmountSuggestion.FullTank -> {
                    binding.root.context.getString(R.string.sdk_gas_full_tank_title)
                }
                is FuelAmountSuggestion.Money -> {
                    binding.root.context.getString(
                        R.string.sdk_gas_price_rubles_dotless,
                        item.money.formatDecimal()
                    )
                }
                is FuelAmountSuggestion.Tank -> {
                    binding.root.context.getString(
                        R.string.sdk_gas_amount_litres,
                        item.litres.formatDecimal()
                    )
                }
            }

            isSelected = selectedPresetPosition == bindingAdapterPosition

            // The listener is set again on every bind, so a recycled view reports the suggestion
            // it currently shows.
            setOnClickListener { onClickListener(item) }
        }
    }

    override fun onBindViewHolder(
        holder: SelectFuelAmountSuggestionViewHolder,
        position: Int
    ) = holder.bind(data[position])

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectFuelAmountSuggestionViewHolder {
        val binding = SdkGasFuelAmountSuggestionItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        bindingsList.add(binding)
        return SelectFuelAmountSuggestionViewHolder(binding)
    }
}
