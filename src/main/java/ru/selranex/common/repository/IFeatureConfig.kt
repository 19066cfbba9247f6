/*
 * Current state of one feature plus a subscription to its changes.
 */
package ru.selranex.common.repository

interface IFeatureConfig {
    val enabled: Boolean
    fun setEnableChangeListener(listener: IEnableChangeListener)
}
