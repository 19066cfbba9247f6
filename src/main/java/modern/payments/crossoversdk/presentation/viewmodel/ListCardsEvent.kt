/*
 * One-off card list event whose single case asks to close the list.
 */
package modern.payments.crossoversdk.presentation.viewmodel

sealed interface ListCardsEvent {
    data object CloseList : ListCardsEvent
}
