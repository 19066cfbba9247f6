/*
 * Keeps the last push command in a StateFlow that is seeded from settings at construction.
 * setLastCommand writes to settings first and then emits, so the stored value and the observed
 * value match. StateFlow does not emit again when the new command equals the current one.
 */
package ru.selranex.friendsonmap.data.repoImpl

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.selranex.friendsonmap.domain.entity.PushCommand
import ru.selranex.friendsonmap.domain.repository.IFriendsStateRepo
import ru.selranex.friendsonmap.domain.repository.ISettings

class FriendsStateRepoImpl(private val settings: ISettings) : IFriendsStateRepo {
    private val _lastCommandFlow = MutableStateFlow<PushCommand?>(null)
    override val lastCommandFlow: StateFlow<PushCommand?>
        get() = _lastCommandFlow

    init { _lastCommandFlow.value = settings.lastPushCommand }

    override fun setLastCommand(command: PushCommand?) {
        settings.lastPushCommand = command
        _lastCommandFlow.value = command
    }
}
