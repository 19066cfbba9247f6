package ru.selranex.friendsonmap.domain.repository

/**
 * Contract to check availability and to start or stop tracking user activity.
 */
interface IUserActivityProvider {
    fun available(): Boolean
    fun startTrackActivity()
    fun stopTrackActivity()
}
