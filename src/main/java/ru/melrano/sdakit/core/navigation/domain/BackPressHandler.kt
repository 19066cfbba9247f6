package ru.melrano.sdakit.core.navigation.domain

/**
 * Returning true marks the back press as consumed.
 */
public interface BackPressHandler {

    /**
     * @return new "consumed" state: TRUE if back press has been consumed, FALSE otherwise
     */
    public fun handleBackPress(): Boolean
}
