/* Stand-in for the SPay payment SDK's API types (vendor SDK, not served on Maven Central): only the
 * members the GreenPay button module uses. */
package spay.sdk.api

enum class SPayStage { Prod, SandboxRealBankApp, SandBoxWithoutBankApp, OnlineSandBox }

enum class SPayHelpers { SBP, CREDIT_CARD, DEBIT_CARD }

enum class SPayMethod { WithBankInvoiceId }

class SPayHelperConfig(
    val isHelpersEnabled: Boolean,
    val disabledHelperTypes: List<SPayHelpers>,
)

class SPaySdkInitConfig(
    val enableBnpl: Boolean,
    val stage: SPayStage,
    val helperConfig: SPayHelperConfig,
    val resultViewNeeded: Boolean,
    val enableLogging: Boolean,
    val listeners: (event: String) -> Unit,
)

sealed class SdkReadyCheckResult {
    object Ready : SdkReadyCheckResult()
    object NotReady : SdkReadyCheckResult()
}

class MerchantError(val description: String?) {
    override fun toString() = "MerchantError($description)"
}

sealed class PaymentResult {
    object Success : PaymentResult()
    object Processing : PaymentResult()
    object Cancel : PaymentResult()
    class Error(val merchantError: MerchantError?) : PaymentResult() {
        override fun toString() = "Error($merchantError)"
    }
}
