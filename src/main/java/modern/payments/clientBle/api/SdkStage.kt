/*
 * Selectable server stages; each maps to a DataMode via saveToStagingConfig.
 */
package modern.payments.clientBle.api

enum class SdkStage : Stage {
    PROD,
    IFT
}
