/*
 * Targets for switchedFocusState: the fragment focuses the expiry or code field.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard

sealed interface InputFieldFocus {
    object DateFieldFocus : InputFieldFocus
    object CodeFieldFocus : InputFieldFocus
}
