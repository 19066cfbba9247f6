/*
 * Suspending debug operations that count stored events, clear them and send one batch.
 */
package ru.melrano.sdakit.core.performance.logger.domain

interface DebugActions {
    suspend fun countAll(): Long
    suspend fun clearAllEvents()
    suspend fun sendEventsBatch(): Boolean
}
