package ru.melrano.sdakit.tray.presentation

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApi
import ru.melrano.sdakit.core.graphics.domain.ImageLoaderWithValidation
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.tray.data.TrayItem
import ru.melrano.sdakit.tray.databinding.StarosViewTrayItemBinding

/**
 * View holder for Tray item.
 * @param binding object of view binding.
 * @param onClick is responsible for processing the item click action.
 * @see [ru.melrano.sdakit.tray.data.TrayItem]
 */
internal class StarosTrayItemViewHolder(
    private val binding: StarosViewTrayItemBinding,
    private val onClick: (trayItem: TrayItem) -> Unit,
    private val trayItemFocusChanged: (view: View, trayItem: TrayItem?) -> Unit
) : TrayViewHolder(binding.root) {

    /**
     * Listeners read trayItem when they fire, not at init; a click before the first bind is
     * ignored.
     */
    init {
        binding.focusableContent.setOnClickListener { trayItem?.let(onClick) }
        // Focus can change before any bind, so the callback may receive a null item.
        binding.focusableContent.setOnFocusChangeListener { v, hasFocus ->
            trayItemFocusChanged(v, trayItem)
        }
    }

    private var trayItem: TrayItem? = null

    /**
     * Resolved on first bind rather than when the holder is constructed.
     */
    private val imageLoaderWithValidation: ImageLoaderWithValidation by lazy {
        ApiHelpers.getApi(CoreGraphicsApi::class.java).imageLoaderWithValidation
    }

    private val placeholder = AppCompatResources.getDrawable(
        itemView.context,
        R.drawable.evlatix_assistant_card_local_image_placeholder
    )

    /**
     * This function set values to the tray item view elements.
     * @param item is the tray data class.
     */
    override fun bind(item: TrayItem) {
        trayItem = item
        TrayItemBinder.bind(binding, item, imageLoaderWithValidation, placeholder)
        // The root view carries the item id, so the item can be identified from the view alone.
        binding.root.tag = item.id
    }

    /**
     * Focus goes to the inner focusable content, not the root; returns whether focus was taken.
     */
    override fun tryToFocusView(): Boolean {
        return binding.focusableContent.requestFocus()
    }

}
