package ru.melrano.sdakit.dialog.presentation.bottompanel

import ru.melrano.sdakit.dialog.domain.models.InputPanelViewModel.InputMode
import ru.melrano.sdakit.dialog.domain.models.InputPanelViewModel.PanelVisibility

/**
 * What the classic input panel shows: the typed text, the mode of its voice button and whether
 * its text field is open.
 */
data class BottomPanelState(
    val textInput: String,
    val inputMode: InputMode,
    val visibility: PanelVisibility
)
