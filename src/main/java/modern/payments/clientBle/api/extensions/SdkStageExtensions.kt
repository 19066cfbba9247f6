/*
 * Translates the public stage into the internal data mode and writes it to the shared
 * StagingConfig, replacing any earlier value.
 */
package modern.payments.clientBle.api.extensions

import modern.payments.clientBle.api.SdkStage
import modern.payments.clientBle.config.DataMode
import modern.payments.clientBle.config.StagingConfig

internal fun SdkStage.saveToStagingConfig() {
    val dataMode = when (this) {
        SdkStage.PROD -> DataMode.PROD_SERVER
        SdkStage.IFT -> DataMode.IFT_SERVER
    }
    StagingConfig.dataMode = dataMode
}
