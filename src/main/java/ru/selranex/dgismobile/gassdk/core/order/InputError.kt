package ru.selranex.dgismobile.gassdk.core.order

/**
 * Validation outcome: None, or the MinValue or MaxValue bound broken.
 */
sealed interface InputError {

    object None : InputError
    object MinValue : InputError
    object MaxValue : InputError
}
