package ru.selranex.backgroundphotoupload.domain.entity

/** Why the FileKeeper server could not prepare an uploaded media file (its HTTP code and reply). */
data class MediaPreparationError(
    val code: Int,
    val message: String,
)
