package ru.selranex.friendsonmap.domain.repository

import kotlinx.coroutines.flow.StateFlow

import ru.selranex.friendsonmap.domain.entity.PushCommand

interface IFriendsStateRepo {
    /**
     * Passing null makes the foreground use case invoke its stopper at once.
     */
    fun setLastCommand(command: PushCommand?)
    val lastCommandFlow: StateFlow<PushCommand?>
}
