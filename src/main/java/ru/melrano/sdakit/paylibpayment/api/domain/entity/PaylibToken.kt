/*
 * Wraps a raw token string, and an empty string counts as empty.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity

data class PaylibToken(
    val rawToken: String,
) {
    fun isEmpty(): Boolean = rawToken.isEmpty()

    fun isNotEmpty(): Boolean = !isEmpty()
}
