package sid.sdk.ui.screens.compose.elk.root

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import sid.sdk.elk.presentation.viewmodel.ELKSettings
import sid.sdk.global.models.SIDColorELK
import sid.sdk.global.models.SIDErrorTypesELK
import sid.sdk.global.models.SIDPreferencesELK
import sid.sdk.ui.models.root.ELKData
import sid.sdk.ui.models.root.ELKWidget

/** The container's built-in sizes, in dp. */
internal object ELKDefaults {
    const val emptyHeight = 0f
    const val horizontalPadding = 16f
    const val spaceUserInfoMini = 8f
    const val loaderHeight = 64f
}

/** The container's colours: those of the preferences, else the built-in ones. */
internal object ELKColors {
    private fun SIDColorELK.or(default: Long) = Color(light ?: default.toInt())

    fun background(settings: ELKSettings) = settings.preferences.widgetBackgroundColor.or(0xFFF2F3F5)
    fun title(settings: ELKSettings) = settings.preferences.primaryColor.or(0xFF1F1F22)
    fun text(settings: ELKSettings) = settings.preferences.primaryColor.or(0xFF1F1F22)
    fun secondaryText(settings: ELKSettings) = settings.preferences.secondaryColor.or(0xFF7D838A)
    fun accent(settings: ELKSettings) = settings.preferences.themeColor.or(0xFF21A038)
}

@Composable
internal fun ELKLoading(height: Dp, color: Color) {
    Box(Modifier.fillMaxWidth().height(height).background(color))
}

@Composable
internal fun ELKError(
    errorType: SIDErrorTypesELK?,
    preferences: SIDPreferencesELK,
    modifier: Modifier,
    onRetry: () -> Unit
) {
    Column(modifier) {
        BasicText(preferences.texts.titleError ?: "Не удалось загрузить данные")
        if (errorType == SIDErrorTypesELK.NETWORK) {
            BasicText(preferences.texts.descriptionError ?: "Проверьте подключение к интернету")
        }
        BasicText(preferences.texts.buttonError ?: "Повторить", Modifier.clickable(onClick = onRetry))
    }
}

@Composable
internal fun ELKFilled(
    data: ELKData,
    backgroundColor: Color,
    titleColor: Color,
    textColor: Color,
    secondaryTextColor: Color,
    accentColor: Color,
    padding: Dp,
    spacing: Dp,
    minHeight: Dp,
    modifier: Modifier,
    onClick: (ELKWidget) -> Unit
) {
    Column(modifier.fillMaxWidth().background(backgroundColor).padding(horizontal = padding)) {
        data.widgets.filterIsInstance<ELKWidget>().forEach { widget ->
            Column(Modifier.fillMaxWidth().clickable { onClick(widget) }) {
                BasicText(widget.title, style = TextStyle(color = titleColor))
                BasicText(widget.text, style = TextStyle(color = textColor))
            }
            Spacer(Modifier.height(spacing))
        }
    }
}
