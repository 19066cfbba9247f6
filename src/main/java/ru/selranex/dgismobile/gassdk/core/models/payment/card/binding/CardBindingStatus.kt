/*
 * Lists binding states, each keyed by a string id, and looks up a constant from its id.
 */
package ru.selranex.dgismobile.gassdk.core.models.payment.card.binding

enum class CardBindingStatus(val id: String) {

    Payment(id = "payment"),
    Completed(id = "completed"),
    Failed(id = "failed"),
    Canceled(id = "canceled");

    companion object {
        /**
         * The lookup scans every constant and is case-sensitive, so "Completed" returns null, as
         * does any unknown id.
         */
        fun find(id: String): CardBindingStatus? = values().find { it.id == id }
    }
}
