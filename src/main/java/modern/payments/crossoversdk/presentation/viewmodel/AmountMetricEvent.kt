/*
 * Lists the amount entry screen interactions reported as metrics.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import modern.payments.crossoversdk.presentation.base.BaseViewModel

/**
 * Sealed, so the when in COAmountViewModel.handleMetricEvent must handle every case, and adding an
 * event forces a new branch there.
 */
sealed interface AmountMetricEvent : BaseViewModel.MetricEvent {
    data object Shown : AmountMetricEvent
    data class PresetTapped(val value: String) : AmountMetricEvent
    data object CommentTapped : AmountMetricEvent
    data object NextTapped : AmountMetricEvent
    data object CommentSaved : AmountMetricEvent
    data object CommentCancel : AmountMetricEvent
    data object CloseTapped : AmountMetricEvent
}
