@file:JvmName("FeatureFlagManagerKt")

package ru.melrano.sdakit.core.config.domain

/**
 * Returns a [FeatureFlag] with given index. See [FeatureFlagManager.getFeatureFlag] for details.
 */
public inline fun <reified T : FeatureFlag> FeatureFlagManager.getFeatureFlag(): T? {
    // Same lookup, with the class taken from the reified type argument.
    return getFeatureFlag(T::class)
}

/**
 * Returns a [FeatureFlag] with given index or throws [RuntimeException] if such feature flag is
 * not available.
 *
 * @throws RuntimeException if the feature flag with the given index is not available via config
 */
public inline fun <reified T : FeatureFlag> FeatureFlagManager.getFeatureFlagOrThrow(): T {
    // Fails fast when no entry exists for T; the message names the requested class.
    return getFeatureFlag(T::class)
        ?: throw RuntimeException("Feature flag not found: ${T::class}")
}
