package ru.melrano.sdakit.designsystem.views.buttons

/**
 * A listener that's notified when a checked state changes.
 */
public interface OnCheckedChangedListener {
    /**
     * @param checked The new checked state.
     */
    public fun onCheckedChanged(checked: Boolean)
}
