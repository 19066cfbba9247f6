/*
 * Maps error type strings to ErrorType; find gives null for a null or unmatched string.
 */
package ru.selranex.dgismobile.gassdk.core.errors

enum class ErrorType(val type: String) {
    INVALID_EMAIL("bad_email");

    companion object {
        fun find(type: String?): ErrorType? {
            return values().find { it.type == type }
        }
    }
}
