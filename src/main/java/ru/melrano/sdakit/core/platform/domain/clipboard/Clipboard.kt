package ru.melrano.sdakit.core.platform.domain.clipboard

/**
 * Interface for copying text to clipboard.
 */
interface Clipboard {

    /**
     * Adds the provided text to the clipboard.
     * @param[label] a user-visible label for the clip data
     * @param[text] the actual text in the clip
     * @return [Boolean] flag that indicates the operation status
     */
    fun copy(label: String, text: String): Boolean

}
