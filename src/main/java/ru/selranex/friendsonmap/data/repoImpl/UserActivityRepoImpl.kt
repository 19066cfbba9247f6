/*
 * Keeps the last user activity transition in two places: in ISettings as a serialized string, and
 * in a StateFlow exposed as lastActivityFlow. Construction restores the flow from the stored
 * string. setLastActivity persists before it emits, so storage and the flow hold the same value.
 */
package ru.selranex.friendsonmap.data.repoImpl

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.selranex.friendsonmap.domain.entity.UserActivityTransition
import ru.selranex.friendsonmap.domain.entity.toJsonString
import ru.selranex.friendsonmap.domain.entity.toUserActivityTransition
import ru.selranex.friendsonmap.domain.repository.ISettings
import ru.selranex.friendsonmap.domain.repository.IUserActivityRepo

/**
 * Repository implementation storing last activity in local storage.
 */
class UserActivityRepoImpl(
    private val settings: ISettings
) : IUserActivityRepo {
    override val lastActivityFlow: StateFlow<UserActivityTransition?>
        get() = _lastActivityFlow

    private val _lastActivityFlow: MutableStateFlow<UserActivityTransition?>

    init {
        _lastActivityFlow = MutableStateFlow<UserActivityTransition?>(null)
        // The stored value is read with no null check, and only an empty string skips parsing and
        // leaves the flow at null.
        _lastActivityFlow.value = settings.lastUserActivity.takeIf { it.isNotEmpty() }?.let {
            toUserActivityTransition(it)
        }
    }

    override fun setLastActivity(activity: UserActivityTransition) {
        settings.lastUserActivity = activity.toJsonString()
        _lastActivityFlow.value = activity
    }
}
