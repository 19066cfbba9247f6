package ru.selranex.dgismobile.gassdk.ui.gasorder.checkout

/**
 * Top-level const, so it is shared outside the view model.
 */
const val DELAY_CALC = 250L
