package ru.tordabex.mobile.core.assistantb2c.sdk.fonts

import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/** One face of a font family: its font resource, weight and style. */
data class FontEntry(val resId: Int, val weight: FontWeight, val style: FontStyle)
