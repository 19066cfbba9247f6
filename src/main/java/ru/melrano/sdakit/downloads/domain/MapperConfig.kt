package ru.melrano.sdakit.downloads.domain

import androidx.annotation.Keep

@Keep
public data class MapperConfig(
    /**
     * Host to download from.
     */
    val host: String
)
