/*
 * Constant KPSS settings where every flag is true: animation, state and emotion bitmap caches,
 * hardware bitmaps, resource downloads and bitmap reuse are all enabled.
 */
package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.kpss.config.KpssFeatureFlag

class SdkKpssFeatureFlag : KpssFeatureFlag {
    override val isAnimatedKpssEnabled: Boolean = true
    override val isStateBitmapsCacheEnabled: Boolean = true
    override val isEmotionBitmapsCacheEnabled: Boolean = true
    override val isHardwareBitmapsEnabled: Boolean = true
    override val isDownloadResourcesEnabled: Boolean = true
    override val isReuseBitmapEnabled: Boolean = true
}
