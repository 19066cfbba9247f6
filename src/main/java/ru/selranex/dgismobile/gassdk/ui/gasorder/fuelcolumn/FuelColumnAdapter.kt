/*
 * Shows gas station columns as a list, with one row per column giving its name and the short names
 * of its fuels, and reports a tapped column through onClickListener. Each row's minimum height
 * comes from the width passed in at construction. Assigning columns redraws every row at once,
 * with no diffing.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.fuelcolumn

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationColumn
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasFuelColumnItemBinding
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce

class FuelColumnAdapter(private val columnWidth: Int) :
    RecyclerView.Adapter<FuelColumnAdapter.FuelColumnViewHolder>() {
    companion object {
        // Minimum item height relative to the column width
        private const val HEIGHT_MULTIPLIER = 1.6
        private const val ITEM_SEPARATOR = " \u00b7 "
    }

    var columns = listOf<GasStationColumn>()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onClickListener: ((item: GasStationColumn) -> Unit)? = null

    override fun getItemCount(): Int {
        return columns.size
    }

    override fun onBindViewHolder(holder: FuelColumnViewHolder, position: Int) {
        holder.bind(columns[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FuelColumnViewHolder {
        val view = SdkGasFuelColumnItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // For a columnWidth of 101 the row is at least 161 tall, because 161.6 is truncated toward
        // zero.
        view.root.minHeight = (columnWidth * HEIGHT_MULTIPLIER).toInt()
        return FuelColumnViewHolder(view)
    }

    inner class FuelColumnViewHolder(private val view: SdkGasFuelColumnItemBinding) :
        RecyclerView.ViewHolder(view.root) {
        fun bind(item: GasStationColumn) {
            view.sdkGasColumnName.text = item.name
            // Two fuels with short names A and B show as "A · B", and a column with no fuels shows
            // an empty string.
            view.sdkGasColumnFuelTypes.text = item.fuels.joinToString(ITEM_SEPARATOR) {
                it.shortName
            }
            // The handler is set again on each bind so that a recycled holder reports the item it
            // now shows. onClickListener is read when the tap happens, so a listener assigned
            // after binding still gets it.
            view.root.clickWithDebounce {
                onClickListener?.invoke(item)
            }
        }
    }
}
