/*
 * Hands out a worker factory of whatever type the caller requests.
 */
package ru.melrano.sdakit.core.performance.logger

interface WorkerFactoryProvider {
    fun <T> getWorkerFactory(): T
}
