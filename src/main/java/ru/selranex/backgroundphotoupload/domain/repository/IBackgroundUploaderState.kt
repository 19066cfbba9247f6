package ru.selranex.backgroundphotoupload.domain.repository

import ru.selranex.backgroundphotoupload.domain.entity.BackendParams
import java.util.UUID

/**
 * Both properties are mutable, so any holder can overwrite this shared state.
 */
interface IBackgroundUploaderState {
    var isRunning: Boolean
    var updatedIds: List<UUID>
    /** The FileKeeper backend the core named at startup; null until then. */
    var backendParams: BackendParams?
}
