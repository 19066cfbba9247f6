/*
 * Pairs a title and a subtitle, each held as a StringHolder, for an error display.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import modern.payments.crossoversdk.util.holder.StringHolder

data class ErrorMessage(
    val title: StringHolder,
    val subTitle: StringHolder,
)
