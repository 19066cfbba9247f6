package ru.selranex.friendsonmap.domain.repository

import ru.selranex.friendsonmap.domain.entity.PushCommand

interface ISettings {
    /**
     * Nullable, so the absence of a stored command is represented as null.
     */
    var lastPushCommand: PushCommand?
    var foregroundServiceIsActive: Boolean
    var lastUserActivity: String
}
