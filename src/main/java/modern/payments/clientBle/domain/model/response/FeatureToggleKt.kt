/*
 * Resolves a feature's on/off state from the toggle list, else its default.
 */
@file:JvmName("FeatureToggleKt")

package modern.payments.clientBle.domain.model.response

import modern.payments.clientBle.util.FeatureName

internal fun ArrayList<FeatureToggle>.isFeatureEnabled(featureName: FeatureName): Boolean {
    // With duplicate names the first entry wins; an empty list returns defaultValue.
    val isEnabled = find { it.name == featureName.value }?.value
    return isEnabled
        ?: featureName.defaultValue
}
