package modern.payments.crossoversdk.presentation.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Состояние верхней панели экрана SDK
 */
data class AppBar(
    @DrawableRes val icon: Int?,
    @StringRes val title: Int?,
    val showOrdersButton: Boolean,
)
