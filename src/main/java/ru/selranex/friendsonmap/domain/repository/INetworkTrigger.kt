/*
 * Paired setup and cancel operations for an availability trigger and for network work.
 */
package ru.selranex.friendsonmap.domain.repository

interface INetworkTrigger {
    fun setupAvailableTrigger()
    fun cancelAvailableTrigger()
    fun setupNetworkWork()
    fun cancelNetworkWork()
}
