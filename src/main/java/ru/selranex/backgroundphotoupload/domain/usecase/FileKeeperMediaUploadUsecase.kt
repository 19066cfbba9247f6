package ru.selranex.backgroundphotoupload.domain.usecase

import androidx.work.Constraints
import androidx.work.NetworkType

object FileKeeperMediaUploadUsecase {
    /** The upload runs only with a network connection. */
    fun createConstraints(): Constraints =
        Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
}
