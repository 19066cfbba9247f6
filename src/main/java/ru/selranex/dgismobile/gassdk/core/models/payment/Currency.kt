/*
 * Serializable currency enum with lookup by id.
 */
package ru.selranex.dgismobile.gassdk.core.models.payment

import kotlinx.serialization.Serializable

@Serializable
enum class Currency(val id: String) {
    RUB("RUB");

    companion object {
        fun find(id: String): Currency {
            // first throws NoSuchElementException when no id matches, for example "USD".
            return Currency.values().first { it.id == id }
        }
    }
}
