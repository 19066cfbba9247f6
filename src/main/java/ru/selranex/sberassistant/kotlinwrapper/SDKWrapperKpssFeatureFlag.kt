/*
 * Turns on animated Kpss, hardware bitmaps, bitmap reuse, the emotion and state bitmap caches, and
 * resource downloading, each as a fixed true.
 */
package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.kpss.config.KpssFeatureFlag

internal class SDKWrapperKpssFeatureFlag : KpssFeatureFlag {
  override val isAnimatedKpssEnabled = true
  override val isHardwareBitmapsEnabled = true
  override val isReuseBitmapEnabled = true
  override val isEmotionBitmapsCacheEnabled = true
  override val isStateBitmapsCacheEnabled = true
  override val isDownloadResourcesEnabled = true
  /**
   * This getter and the three below delegate to super, so these switches follow the interface
   * defaults rather than values set here.
   */
  override val isDownloadOnStartEnabled: Boolean
    get() = super.isDownloadOnStartEnabled

  override val isDownloadOnEachStartEnabled: Boolean
    get() = super.isDownloadOnEachStartEnabled

  override val isForcePoorAnimationUsageEnabled: Boolean
    get() = super.isForcePoorAnimationUsageEnabled

  override val isSeparatedUrlsEnabled: Boolean
    get() = super.isSeparatedUrlsEnabled
}
