/*
 * Lists ways of closing, each carrying the lowercase string that is sent as close_method.
 */
package ru.selranex.dgismobile.gassdk.ui.common.analytics.amount

/**
 * Enum для [AnalyticAmountManager.amountPaymethodsClose]
 */
enum class CloseType(val type: String) {
    Swipe("swipe"),
    Cross("cross"),
    Glass("glass")
}
