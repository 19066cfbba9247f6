package ru.melrano.sdakit.platform.layer.domain.errors

/**
 * An error of the platform layer: its kind, and the text for the user when the server gave one.
 */
data class ErrorInfo(
    val kind: ErrorKind,
    val text: String = ""
) {
    enum class ErrorKind {
        TOKEN,
        NO_INTERNET,
        OTHER
    }
}
