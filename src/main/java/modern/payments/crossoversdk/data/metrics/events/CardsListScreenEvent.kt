/*
 * Hooks for the cards list screen being shown, closed and tapped.
 */
package modern.payments.crossoversdk.data.metrics.events

interface CardsListScreenEvent {
    fun cardsShown()
    fun cardsClosed()
    fun cardsTapped()
}
