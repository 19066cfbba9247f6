package ru.melrano.sdakit.base.core.threading.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Dispatchers with application specific threading policies
 */
interface CoroutineDispatchers {

    /**
     * Sequential worker for background sequential operations. This dispatcher is thread safe.
     */
    val sequentialWork: CoroutineDispatcher

    /**
     * Main assistant UI thread. The main UI thread is usually the main Android thread.
     * This dispatcher is thread safe.
     */
    val ui: CoroutineDispatcher get() = Dispatchers.Main

    /**
     * The main UI thread. The main UI thread is usually the main Android thread.
     * This dispatcher is thread safe. Use it only when it is proved to be necessary. Otherwise
     * use [ui].
     */
    val uiImmediate: CoroutineDispatcher get() = Dispatchers.Main.immediate

    /**
     * Common thread pool with network and disk activities. This dispatcher is thread safe.
     */
    val io: CoroutineDispatcher get() = Dispatchers.IO

    /**
     * Default number of CPUs threads to handle operations on arrays and lists. This dispatcher is
     * thread safe.
     */
    val default: CoroutineDispatcher get() = Dispatchers.Default
}
