package ru.selranex.friendsonmap.data.repoImpl

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.selranex.friendsonmap.domain.entity.PushCommand
import ru.selranex.friendsonmap.domain.repository.IFriendsStateRepo
import ru.selranex.friendsonmap.domain.repository.ISettings

/**
 * Exposes the last push command as a StateFlow, backed by settings so it survives restarts.
 */
class FriendsStateRepoImpl(private val settings: ISettings) : IFriendsStateRepo {
    private val _lastCommandFlow = MutableStateFlow<PushCommand?>(null)
    private val lastCommandFlow: StateFlow<PushCommand?> = _lastCommandFlow

    /**
     * Seeded from settings, so collectors see the stored command immediately.
     */
    init { _lastCommandFlow.value = settings.getLastPushCommand() }

    override fun getLastCommandFlow(): StateFlow<PushCommand?> {
        return lastCommandFlow
    }

    /**
     * Persisted first, then emitted. Passing null clears both.
     */
    override fun setLastCommand(command: PushCommand?) {
        settings.setLastPushCommand(command)
        _lastCommandFlow.value = command
    }
}
