package ru.melrano.sdakit.tiny.greetings

/**
 * A button of the greetings or suggests row: its text, sent as the user's query when clicked.
 */
data class GreetingsButton(val text: String) {

    companion object {
        /** Laid out invisibly to measure the row before real buttons arrive. */
        val placeholder = GreetingsButton(" ")
    }
}
