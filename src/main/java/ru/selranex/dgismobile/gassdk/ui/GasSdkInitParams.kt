package ru.selranex.dgismobile.gassdk.ui

/**
 * Read only by GasSdkInitializer.init; false leaves an already running SDK as it is.
 */
class GasSdkInitParams (
    /** true, если нужно закрыть SDK перед инициализацией */
    val closeBeforeInit: Boolean,
)
