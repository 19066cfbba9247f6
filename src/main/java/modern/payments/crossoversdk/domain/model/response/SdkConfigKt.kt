/*
 * Reads a feature flag from a possibly null config.
 */
@file:JvmName("SdkConfigKt")

package modern.payments.crossoversdk.domain.model.response

fun SdkConfig?.isFeatureEnabled(featureName: FeatureName): Boolean {
    // A null config, null list or no matching name yields the default; with duplicate names, the
    // first match wins.
    return this?.featuresToggle?.firstOrNull { it.name == featureName.value }?.value
        ?: featureName.defaultValue
}
