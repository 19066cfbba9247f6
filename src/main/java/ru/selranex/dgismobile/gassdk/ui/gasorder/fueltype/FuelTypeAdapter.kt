/*
 * Lists fuels in a RecyclerView and reports the row a user taps through the constructor callback.
 * Assigning fuels replaces the list and rebinds every row. Each holder shows the name, an optional
 * subtitle with a divider, and the price formatted through a string resource.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.fueltype

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ru.selranex.dgismobile.gassdk.core.models.gasstation.Fuel
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasFuelTypeItemBinding
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce

class FuelTypeAdapter(private val onClickListener: (Fuel) -> Unit) : RecyclerView.Adapter<FuelTypeAdapter.SelectFuelIdViewHolder>() {
    var fuels: List<Fuel> = emptyList()
        set(value) {
            // notifyDataSetChanged does no diffing, so every visible row is rebound from the new
            // list.
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int  = fuels.size

    override fun onBindViewHolder(holder: SelectFuelIdViewHolder, position: Int) {
        holder.bind(fuels[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectFuelIdViewHolder {
        val binding = SdkGasFuelTypeItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SelectFuelIdViewHolder(binding)
    }

    inner class SelectFuelIdViewHolder(
        private val binding: SdkGasFuelTypeItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(fuel: Fuel) {
            binding.sdkGasFuelType.text = fuel.name
            // Both branches set visibility because recycled holders may still carry the state of a
            // previous fuel. A null or empty subtitle hides both the subtitle and the divider.
            if (fuel.subTitle.isNullOrEmpty().not()) {
                binding.sdkGasFuelName.isVisible = true
                binding.sdkGasDivider.isVisible = true
                binding.sdkGasFuelName.text = fuel.subTitle
            } else {
                binding.sdkGasFuelName.isVisible = false
                binding.sdkGasDivider.isVisible = false
            }
            binding.sdkGasFuelPrice.text = binding.root.context.getString(R.string.sdk_gas_price_rubles, fuel.price.value)
            // The listener is replaced on every bind, so a recycled row reports the fuel it
            // currently shows.
            binding.root.clickWithDebounce {
                onClickListener(fuel)
            }
        }
    }
}
