package platform.mobile.clickstream.utils

/**
 * A null text becomes empty; control characters are dropped and the ends trimmed.
 */
fun String?.sanitize(): String =
    this?.filterNot { Character.isISOControl(it) }?.trim() ?: ""

/**
 * Runs [block] with the text when it is not null.
 */
inline fun String?.ifPresent(block: (String) -> Unit) {
    if (this != null) block(this)
}
