/*
 * Receives notifications when a feature is switched on or off.
 */
package ru.selranex.friendsonmap.domain.repository

interface IEnableChangeListener {
    fun featureEnabled()
    fun featureDisabled()
}
