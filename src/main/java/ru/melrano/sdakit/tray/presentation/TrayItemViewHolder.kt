package ru.melrano.sdakit.tray.presentation

import androidx.appcompat.content.res.AppCompatResources
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApi
import ru.melrano.sdakit.core.graphics.domain.ImageLoaderWithValidation
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.tray.data.TrayItem
import ru.melrano.sdakit.tray.databinding.ViewTrayItemBinding

/**
 * View holder for Tray item.
 * @param binding object of view binding.
 * @param onClick is responsible for processing the item click action.
 * @see [ru.melrano.sdakit.tray.data.TrayItem]
 */
internal class TrayItemViewHolder(
    private val binding: ViewTrayItemBinding,
    private val onClick: (trayItem: TrayItem) -> Unit
) : TrayViewHolder(binding.root) {

    init {
        // A click before the first bind is dropped, because trayItem is still null.
        binding.root.setOnClickListener { trayItem?.let(onClick) }
    }

    private var trayItem: TrayItem? = null

    /**
     * Looked up lazily, on the first bind.
     */
    private val imageLoaderWithValidation: ImageLoaderWithValidation by lazy {
        ApiHelpers.getApi(CoreGraphicsApi::class.java).imageLoaderWithValidation
    }

    /**
     * Resolved once per holder and reused for every item it binds.
     */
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
        // Unlike the Staros holder, no id tag is set on the root view.
        TrayItemBinder.bind(binding, item, imageLoaderWithValidation, placeholder)
    }

}
