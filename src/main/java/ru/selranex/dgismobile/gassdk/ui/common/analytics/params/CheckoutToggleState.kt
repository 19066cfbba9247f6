/*
 * Maps a nullable active flag to an analytics toggle state, reporting an unknown (null) flag as
 * ERROR rather than as OFF.
 */
package ru.selranex.dgismobile.gassdk.ui.common.analytics.params

enum class CheckoutToggleState {
    ON,
    OFF,
    ERROR;

    companion object {
        fun of(isActive: Boolean?) =
            when (isActive) {
                null -> CheckoutToggleState.ERROR
                true -> CheckoutToggleState.ON
                false -> CheckoutToggleState.OFF
            }
    }
}
