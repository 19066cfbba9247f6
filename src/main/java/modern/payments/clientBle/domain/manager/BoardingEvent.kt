/*
 * Two event objects: open the pay scenario or close the bottom sheet.
 */
package modern.payments.clientBle.domain.manager

sealed interface BoardingEvent {
    data object OpenPayScenario : BoardingEvent
    data object CloseBottomSheet : BoardingEvent
}
