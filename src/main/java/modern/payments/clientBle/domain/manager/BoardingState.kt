package modern.payments.clientBle.domain.manager

/**
 * Held by the StateFlow from getBoardingFlow.
 */
sealed interface BoardingState {
    data object NotReadyToBeShown : BoardingState
    data object ReadyToBeShown : BoardingState
    data object AlreadyWasAuth : BoardingState
}
