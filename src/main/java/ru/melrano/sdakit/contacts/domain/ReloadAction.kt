package ru.melrano.sdakit.contacts.domain

/**
 * How a contacts request treats the loaded contacts.
 */
enum class ReloadAction {
    /** Reload, then give every contact known, including ones earlier loads saw. */
    FORCE_RELOAD,

    /** Reload, then give just the contacts of this load. */
    PURE_FORCE_RELOAD,

    /** Give the loaded contacts, loading only if nothing is loaded yet. */
    GET_FROM_CACHE
}
