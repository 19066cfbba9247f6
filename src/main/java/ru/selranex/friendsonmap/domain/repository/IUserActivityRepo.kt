package ru.selranex.friendsonmap.domain.repository

import kotlinx.coroutines.flow.StateFlow

interface IUserActivityRepo {
    /**
     * StateFlow keeps only the latest reason and skips a value equal to the current one.
     */
    fun setLastReason(reason: String)
    val lastReasonFlow: StateFlow<String>
}
