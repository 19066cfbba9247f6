package ru.melrano.sdakit.core.graphics.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Both checks are on by default, and grayListEnabled follows isEnabled unless overridden.
 */
interface CheckHashFeatureFlag : FeatureFlag {

    /**
     * Defines if hash of an image should be checked for any urls outside of white list
     */
    fun isEnabled(): Boolean = true

    /**
     * Defines if hash of an image should be checked for hosts, which is not in whitelist, but is in gray list
     *
     * The gray list describes those non-whitelist hosts, which should have hash checked. If list is empty, hash won't be checked for any host outside of whitelist.
     */
    fun grayListEnabled(): Boolean = isEnabled()
}
