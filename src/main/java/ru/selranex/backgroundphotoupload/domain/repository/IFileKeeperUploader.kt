/*
 * Declares one suspend operation for scheduling upload work, callable only from coroutines.
 */
package ru.selranex.backgroundphotoupload.domain.repository

interface IFileKeeperUploader {
    suspend fun scheduleWork()
}
