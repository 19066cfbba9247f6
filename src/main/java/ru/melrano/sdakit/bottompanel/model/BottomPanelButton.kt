package ru.melrano.sdakit.bottompanel.model

import androidx.annotation.Keep
import ru.melrano.sdakit.core.graphics.domain.ImageSource

/**
 * Sealed, so a when over the content, as in setContent, covers NoButton and IconButton without an
 * else branch.
 */
@Keep
sealed class BottomPanelButton {

    /** No button is shown. */
    @Keep
    object NoButton : BottomPanelButton()

    /**
     * A button with an icon and a deep link.
     *
     * @property icon an icon of the button.
     * @property deepLink a deep link of the button.
     * @property label a contentDescription label.
     */
    @Keep
    data class IconButton(val icon: ImageSource, val deepLink: String, val label: String? = null) :
        BottomPanelButton()
}
