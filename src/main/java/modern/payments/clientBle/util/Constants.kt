/*
 * Shared string constants: a default session ID, empty and unavailable markers, and a toggle key.
 */
package modern.payments.clientBle.util

const val DEFAULT_LOCAL_SESSION_ID = "000000000000"
const val EMPTY_STRING = ""
const val STRING_UNAVAILABLE = "-1"
const val USER_TOGGLE = "USER_TOGGLE"
