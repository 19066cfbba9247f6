package ru.melrano.sdakit.messages.domain.models.commands.requests

import ru.melrano.sdakit.messages.domain.models.commands.Command

/**
 * Command to invalidate the cache.
 */
interface InvalidateCacheCommand : Command
