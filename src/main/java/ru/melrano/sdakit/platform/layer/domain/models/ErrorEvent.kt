package ru.melrano.sdakit.platform.layer.domain.models

import ru.melrano.sdakit.platform.layer.domain.errors.ErrorInfo

/**
 * An error the platform layer reports to its observers.
 */
data class ErrorEvent(val error: ErrorInfo)
