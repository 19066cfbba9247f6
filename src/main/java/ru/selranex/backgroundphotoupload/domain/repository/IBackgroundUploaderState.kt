package ru.selranex.backgroundphotoupload.domain.repository

import java.util.UUID

/**
 * Both properties are mutable, so any holder can overwrite this shared state.
 */
interface IBackgroundUploaderState {
    var isRunning: Boolean
    var updatedIds: List<UUID>
}
