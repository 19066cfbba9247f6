/*
 * Lists order stages, each keyed by a string id used for lookup.
 */
package ru.selranex.dgismobile.gassdk.core.models.order

enum class OrderStage(val id: String) {
    NEW("new"),
    PAYMENT("payment"),
    SENDING("sending"),
    ACCEPTED("accepted"),
    FUELING("fueling"),
    COMPLETED("completed"),
    FAILED("failed"),
    CANCELED("canceled"),
    ;

    companion object {
        /**
         * Unlike OrderErrorType.find, an unknown id throws NoSuchElementException.
         */
        fun find(id: String): OrderStage = values().first { it.id == id }
    }
}
