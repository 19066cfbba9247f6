/*
 * App bar options; by default no title, navigation icon shown, orders button hidden.
 */
package modern.payments.crossoversdk.presentation.base

data class DefaultAppBarSettings(
    val titleResource: Int? = null,
    val showNavigationIcon: Boolean = true,
    val showOrdersButton: Boolean = false,
)
