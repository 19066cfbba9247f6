package ru.melrano.sdakit.tray.ui

/**
 * This enum represents extended behaviour of a [TrayItem]
 *
 * @see TrayItem.showCollapsed
 */
public enum class TrayState {

    /**
     * All of the [TrayItem]s are shown.
     */
    EXPANDED,

    /**
     * Only a part of [TrayItem]s are shown.
     * Check [TrayItem.showCollapsed] flag to verify if item should be shown.
     */
    COLLAPSED,

    /**
     * All of the [TrayItem]s should be hidden.
     */
    HIDDEN,
}
