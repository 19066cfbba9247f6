/*
 * Loads the native Ogg/Opus binding library at most once per process and remembers the outcome.
 * Calls to load are serialized on a private lock, so concurrent callers share one attempt. Later
 * calls return the cached result without retrying, even after a failure.
 */
package ru.melrano.sdakit.core.oggopus.domain

import ru.melrano.sdakit.core.logging.domain.LocalLogger

internal object NativeLibraryLoader {

    private enum class LibraryStatus {
        UNINITIALIZED,
        LOADED,
        FAILED_TO_LOAD
    }

    @JvmStatic
    private var nativeLibraryStatus = LibraryStatus.UNINITIALIZED
    @JvmStatic
    private val libraryStatusLock = Any()

    @JvmStatic
    fun load(logger: LocalLogger): Boolean = synchronized(libraryStatusLock) {
        when (nativeLibraryStatus) {
            LibraryStatus.LOADED -> true
            LibraryStatus.FAILED_TO_LOAD -> false
            LibraryStatus.UNINITIALIZED -> {

                try {
                    logger.d { "Start native OggOpus decoder/encoder lib loading..." }
                    System.loadLibrary("oggopus_java_bind_lib")
                    nativeLibraryStatus = LibraryStatus.LOADED
                    logger.d { "Native OggOpus decoder/encoder lib was successfully loaded." }
                    true
                } catch (e: Throwable) {
                    nativeLibraryStatus = LibraryStatus.FAILED_TO_LOAD
                    logger.e(e) { "Failed to load OggOpus decoder/encoder spotter library." }
                    false
                }
            }
        }
    }
}
