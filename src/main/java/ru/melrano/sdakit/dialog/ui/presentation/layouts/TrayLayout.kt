/*
 * Declares tray enabling, with app title and shade setup defaulting to no-ops.
 */
package ru.melrano.sdakit.dialog.ui.presentation.layouts

public interface TrayLayout {
    public fun setTrayEnabled(enable: Boolean)

    public fun setupAppTitle(hasCharacter: Boolean) {}

    public fun setupAssistantShadeView(isKpss: Boolean) {}
}
