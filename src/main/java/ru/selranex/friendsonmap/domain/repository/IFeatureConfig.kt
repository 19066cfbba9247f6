package ru.selranex.friendsonmap.domain.repository

interface IFeatureConfig {

    /**
     * Read on demand; register a listener to learn of later changes.
     */
    val enabled: Boolean

    fun setEnableChangeListener(listener: IEnableChangeListener)

}
