/*
 * Maps each order request type to its string id.
 */
package ru.selranex.dgismobile.gassdk.core.models.order

enum class GasOrderRequestType(val id: String) {
    LITRES("litres"),
    MONEY("money");

    companion object Companion {
        /**
         * Throws NoSuchElementException when no constant has a matching id.
         */
        fun find(id: String): GasOrderRequestType = values().first { it.id == id }
    }
}
