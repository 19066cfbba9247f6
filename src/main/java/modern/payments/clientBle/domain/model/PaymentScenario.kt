/*
 * Closed set of two payment modes, so a when over it can cover every case.
 */
package modern.payments.clientBle.domain.model

sealed interface PaymentScenario {
    data object Default: PaymentScenario

    data object Background: PaymentScenario
}
