/*
 * Keeps the last server timestamp in two places: in ISettings as a serialized string, and in a
 * StateFlow that readers observe through serverTimestampFlow. The constructor seeds the flow from
 * the stored string, so the value survives a new instance. Each setter writes storage before it
 * updates the flow, which keeps the two in step.
 */
package ru.selranex.friendsonmap.data.repoImpl

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.selranex.friendsonmap.domain.entity.ServerTimestamp
import ru.selranex.friendsonmap.domain.entity.toJson
import ru.selranex.friendsonmap.domain.entity.toServerTimestamp
import ru.selranex.friendsonmap.domain.repository.IServerTimeRepo
import ru.selranex.friendsonmap.domain.repository.ISettings

/**
 * Repository implementation storing server time in local storage.
 */
class ServerTimeRepoImpl(private val settings: ISettings) : IServerTimeRepo {
    override val serverTimestampFlow: StateFlow<ServerTimestamp?>
        get() = _serverTimeFlow

    private val _serverTimeFlow: MutableStateFlow<ServerTimestamp?>

    init {
        _serverTimeFlow = MutableStateFlow<ServerTimestamp?>(null)
        // A null or empty stored string leaves the flow at null without calling toServerTimestamp.
        _serverTimeFlow.value = settings.serverTimestamp?.takeIf { it.isNotEmpty() }?.let {
            toServerTimestamp(it)
        }
    }

    override fun resetServerTime() {
        settings.resetServerTimestamp()
        _serverTimeFlow.value = null
    }
    override fun setServerTime(serverTimestamp: ServerTimestamp) {
        settings.serverTimestamp = serverTimestamp.toJson()
        _serverTimeFlow.value = serverTimestamp
    }
}
