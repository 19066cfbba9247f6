/*
 * Keeps the last user activity text in a StateFlow that is seeded from settings at construction.
 * setLastReason saves to settings before emitting, so subscribers and stored state agree, and a
 * repeated equal value does not re-emit.
 */
package ru.selranex.friendsonmap.data.repoImpl

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.selranex.friendsonmap.domain.repository.ISettings
import ru.selranex.friendsonmap.domain.repository.IUserActivityRepo

class UserAcitivityRepoImpl(private val settings: ISettings): IUserActivityRepo {
    private val _lastReasonFlow = MutableStateFlow<String>("")

    init { _lastReasonFlow.value = settings.lastUserActivity }

    override val lastReasonFlow: StateFlow<String>
        get() {
            return _lastReasonFlow
        }

    override fun setLastReason(reason: String) {
        settings.lastUserActivity = reason
        _lastReasonFlow.value = reason
    }
}
