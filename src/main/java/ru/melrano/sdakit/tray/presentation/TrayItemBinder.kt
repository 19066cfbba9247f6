package ru.melrano.sdakit.tray.presentation

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import ru.melrano.sdakit.core.graphics.domain.ImageLoaderWithValidation
import ru.melrano.sdakit.core.graphics.domain.RemoteImage
import ru.melrano.sdakit.tray.data.TrayItem
import ru.melrano.sdakit.tray.databinding.StarosViewTrayItemBinding
import ru.melrano.sdakit.tray.databinding.ViewTrayItemBinding

/**
 * Puts a [TrayItem] into the views of a tray row: its icon, the unread counter and the secondary
 * icon.
 */
internal object TrayItemBinder {

    fun bind(
        itemView: ViewTrayItemBinding,
        trayItem: TrayItem,
        imageLoader: ImageLoaderWithValidation,
        placeholder: Drawable?
    ) {
        setIcon(itemView.trayItemIcon, trayItem.icon, imageLoader, placeholder)
        val unread = trayItem.unreadMessageCount ?: 0
        itemView.trayItemBadge.isVisible = unread > 0
        itemView.trayItemBadgeCounter.text = unread.toString()
        val secondaryIcon = trayItem.secondaryIcon
        itemView.trayItemSecondaryIconBadge.isVisible = secondaryIcon != null
        if (secondaryIcon != null) {
            setIcon(itemView.trayItemSecondaryIcon, secondaryIcon, imageLoader, placeholder)
        }
        itemView.trayItemView.contentDescription = trayItem.label
    }

    fun bind(
        itemView: StarosViewTrayItemBinding,
        trayItem: TrayItem,
        imageLoader: ImageLoaderWithValidation,
        placeholder: Drawable?
    ) {
        setIcon(itemView.trayItemIcon, trayItem.icon, imageLoader, placeholder)
        itemView.trayItemView.contentDescription = trayItem.label
    }

    /**
     * Animates the view's opacity to [alpha], given as 0..255.
     */
    fun animateAlpha(view: View, alpha: Int, duration: Long) {
        ValueAnimator.ofFloat(view.alpha, alpha / 255f).apply {
            this.duration = duration
            addUpdateListener { view.alpha = it.animatedValue as Float }
            start()
        }
    }

    private fun setIcon(
        imageView: ImageView,
        icon: TrayItem.Icon,
        imageLoader: ImageLoaderWithValidation,
        placeholder: Drawable?
    ) {
        when (icon) {
            is TrayItem.Icon.ResourceIcon -> imageView.setImageResource(icon.resourceId)
            is TrayItem.Icon.ResUriIcon -> imageLoader.loadImageUri(Uri.parse(icon.uriString), imageView, placeholder, null)
            is TrayItem.Icon.RemoteIcon -> imageLoader.loadInto(
                object : RemoteImage {
                    override val hash: String = icon.hash.orEmpty()
                    override val url: String = icon.url
                },
                imageView,
                placeholder
            )
            is TrayItem.Icon.PlaceholderDescriptor -> imageView.setImageDrawable(placeholder)
        }
    }
}
