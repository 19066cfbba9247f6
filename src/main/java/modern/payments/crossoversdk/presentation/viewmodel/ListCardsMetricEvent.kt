/*
 * Metric events for the card list being shown, closed and tapped. None of them carries data, so
 * CardsTapped has no card identity.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import modern.payments.crossoversdk.presentation.base.BaseViewModel

internal sealed interface ListCardsMetricEvent : BaseViewModel.MetricEvent {
    data object CardsShown : ListCardsMetricEvent
    data object CardsClosed : ListCardsMetricEvent
    data object CardsTapped : ListCardsMetricEvent
}
