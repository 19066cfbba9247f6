package ru.melrano.sdakit.characters

import androidx.annotation.Keep

/**
 * List of known assistant characters.
 */
@Keep
enum class AssistantCharacter(val key: String) {

    /**
     * Each key is the constant's name in lower case.
     */
    SBER("sber"),
    EVA("eva"),
    JOY("joy"),
    FRIEND("friend"),
}
