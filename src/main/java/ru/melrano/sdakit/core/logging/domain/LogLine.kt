package ru.melrano.sdakit.core.logging.domain

/**
 * Банальный текст, как то и предполагает логирование
 */
public data class LogLine(
    val category: LogCategory,
    val tag: String,
    val message: String,
)
