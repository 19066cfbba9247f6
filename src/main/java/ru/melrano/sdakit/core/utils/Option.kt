package ru.melrano.sdakit.core.utils

/** Data holder for nullable [T] */
data class Option<T>(
    val value: T? = null
) {

    companion object {
        fun <T> empty():Option<T> = Option(null)
    }
}

/**
 * A null receiver gives an Option equal to Option.empty().
 */
fun <T> T.toOption() = Option(this)
