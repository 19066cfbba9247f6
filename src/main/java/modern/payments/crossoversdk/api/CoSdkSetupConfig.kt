/*
 * Bundles SDK setup inputs: context, environment, logging flag, features, typeface and
 * initialization-result callback.
 */
package modern.payments.crossoversdk.api

import android.content.Context

data class CoSdkSetupConfig(
    val context: Context,
    val environment: COEnvironment,
    val needLogs: Boolean,
    val features: List<COFeature>,
    val typeface: COSdkTypeface,
    val callback: (COInitializationResult) -> Unit,
)
