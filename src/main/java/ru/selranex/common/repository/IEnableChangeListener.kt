/*
 * Callback told when a feature's enabled state flips either way.
 */
package ru.selranex.common.repository

interface IEnableChangeListener {
    fun featureEnabled()
    fun featureDisabled()
}
