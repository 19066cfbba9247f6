/*
 * Holds the order, session and priority-card flag for a card-list request, with every field
 * required.
 */
package modern.payments.crossoversdk.data.network.model.request

data class ListCardsRequest(
    val priorityCardOnly: Boolean,
    val orderId: String,
    val sessionId: String
)
