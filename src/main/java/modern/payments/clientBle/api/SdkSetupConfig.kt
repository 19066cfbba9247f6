/*
 * Holds only the stage the SDK should run against at setup.
 */
package modern.payments.clientBle.api

data class SdkSetupConfig(
    val stage: SdkStage
)
