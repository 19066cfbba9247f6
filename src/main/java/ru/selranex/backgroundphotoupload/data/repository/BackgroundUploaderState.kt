package ru.selranex.backgroundphotoupload.data.repository

import ru.selranex.backgroundphotoupload.domain.entity.BackendParams
import ru.selranex.backgroundphotoupload.domain.repository.IBackgroundUploaderState
import java.util.UUID

/** The uploader's state for this process. */
internal class BackgroundUploaderState : IBackgroundUploaderState {
    @Volatile
    override var isRunning: Boolean = false

    @Volatile
    override var updatedIds: List<UUID> = emptyList()

    @Volatile
    override var backendParams: BackendParams? = null
}
