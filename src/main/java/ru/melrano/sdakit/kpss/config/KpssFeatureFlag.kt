package ru.melrano.sdakit.kpss.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Every flag here defaults to false, so an implementation that overrides nothing disables
 * animations, downloads, bitmap caches and bitmap reuse.
 */
interface KpssFeatureFlag : FeatureFlag {

    /**
     * defines should we use animations or not
     */
    val isAnimatedKpssEnabled: Boolean
        get() = false

    /**
     * Downloads emotions on each launch of the application.
     */
    val isDownloadOnEachStartEnabled: Boolean
        get() = false

    /**
     * Downloads emotions on the first launch of the application.
     */
    val isDownloadOnStartEnabled: Boolean
        get() = false

    val isEmotionBitmapsCacheEnabled: Boolean
        get() = false

    val isStateBitmapsCacheEnabled: Boolean
        get() = false

    val isDownloadResourcesEnabled: Boolean
        get() = false

    /**
     * Forcing the usage of poor animation
     */
    val isForcePoorAnimationUsageEnabled: Boolean
        get() = false

    val isHardwareBitmapsEnabled: Boolean
        get() = false

    val isSeparatedUrlsEnabled: Boolean
        get() = false

    val isReuseBitmapEnabled: Boolean
        get() = false
}
