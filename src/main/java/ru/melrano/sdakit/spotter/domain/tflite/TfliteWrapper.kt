/*
 * Wraps a native wake-word spotter library, bound through Kotlin `external` functions, in a Kotlin
 * class that checks state before each native call. `initialize` runs on the IO dispatcher under a
 * mutex shared by every instance. It loads the native library at most once per process while the
 * spotter config loads concurrently. It then validates the config, checks that the model files
 * exist, calls `nativeInit`, applies any character stored before initialization, sets
 * `initialized` and notifies the listener. Every other method calls native code only while
 * `initialized` is true. Otherwise, or when a `RuntimeException` is thrown, it logs and returns a
 * fallback value such as -1, null or an empty string or list.
 */
package ru.melrano.sdakit.spotter.domain.tflite

import java.io.File
import java.io.IOException
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers
import ru.melrano.sdakit.core.logging.domain.LogCategory
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.spotter.config.domain.SpotterActivationMode
import ru.melrano.sdakit.spotter.config.domain.SpotterConfigProvider
import ru.melrano.sdakit.spotter.config.domain.SpotterConfigValidator

internal class TfliteWrapper(
    loggerFactory: LoggerFactory,
    private val coroutineDispatchers: CoroutineDispatchers,
) {
    private enum class LibraryStatus {
        UNINITIALIZED,
        LOADED,
        FAILED_TO_LOAD,
    }

    companion object {
        /**
         * Shared by all instances and guarded by `mutex`. Once it is FAILED_TO_LOAD it is never
         * retried, so later `initialize` calls only await the config and return false.
         */
        private var nativeLibraryStatus = LibraryStatus.UNINITIALIZED
        /**
         * Separator in the strings returned by `nativeGetCharacters` and `nativeGetState`; for
         * example "a|b" splits into ["a", "b"].
         */
        private const val ELEMENTS_DELIMETER = "|"

        /**
         * Lives in the companion so that `initialize` calls on different instances run one at a
         * time, not only calls on the same instance.
         */
        private val mutex = Mutex()
    }

    private val logger = loggerFactory.get("TfliteWrapper")
    /**
     * Character requested before initialization; `initialize` applies it right after `nativeInit`
     * unless it is blank.
     */
    private var initialCharacter = ""
    /**
     * Invoked inside the mutex on the IO dispatcher each time `initialize` moves `initialized`
     * from false to true.
     */
    private var initializationListener: (() -> Unit)? = null

    /**
     * Volatile because `initialize` writes it on an IO thread while the other methods read it
     * without taking the mutex.
     */
    @Volatile
    var initialized: Boolean = false
        private set

    /**
     * Returns true at once if already initialized. Otherwise it returns the flag after this
     * attempt: false if the library failed to load, the config is invalid, a file is missing or a
     * caught exception occurred.
     */
    suspend fun initialize(
        configProvider: SpotterConfigProvider,
        mode: SpotterActivationMode,
    ): Boolean = withContext(coroutineDispatchers.io) {
        mutex.withLock {
            if (!this@TfliteWrapper.initialized) {
                // supervisorScope keeps a failing config load from cancelling this block. The
                // failure is rethrown by `await` instead, where the catches below handle it.
                val isInitialized = supervisorScope {
                    // Starts loading the config before the library, so both proceed concurrently.
                    val configAsync = async {
                        configProvider.loadConfig(mode = mode)
                    }

                    if (nativeLibraryStatus == LibraryStatus.UNINITIALIZED) {
                        // the mutex is shared by all instances, so only one coroutine at a time
                        // could enter this section and System.loadLibrary is called at most once
                        try {
                            logger.d { "Start native spotter lib loading..." }
                            System.loadLibrary("spotter_java_bind_lib")
                            nativeLibraryStatus = LibraryStatus.LOADED
                            logger.d { "Native spotter lib was succesfully loaded." }
                        }
                        // do not catch Exception here, only Throwable
                        // see documentation to System.loadLibrary - this may throw UnsatisfiedLinkError
                        // which is not Exception but Throwable.
                        // In last resort - detect an error and continue working.
                        catch (e: Throwable) {
                            nativeLibraryStatus = LibraryStatus.FAILED_TO_LOAD
                            logger.e(e) { "Failed to load native spotter library." }
                            // The early return still waits for `configAsync` to finish, because
                            // the scope waits for its children before returning false.
                            return@supervisorScope false
                        }
                    }
                    try {
                        // Rethrows any exception from `loadConfig`. Only `RuntimeException` and
                        // `IOException` are caught below; other throwables escape from
                        // `initialize`.
                        configAsync.await().let { config ->
                            if (nativeLibraryStatus == LibraryStatus.LOADED) {
                                // `filesExists` stops at the first missing path, so only that path
                                // is logged.
                                if (SpotterConfigValidator.isValid(config) && filesExists(config.modelFilePath, config.configFilePath)) {
                                    nativeInit(config.modelFilePath, config.configFilePath)
                                    logger.d { "Native spotter was successfully initialized: modelVersion=${nativeGetModelVersion()}" }
                                    if (initialCharacter.isNotBlank()) {
                                        nativeSetCharacter(initialCharacter)
                                    }
                                    this@TfliteWrapper.initialized = true
                                    initializationListener?.invoke()
                                }
                            }
                        }
                    } catch (e: RuntimeException) {
                        logger.e(e) { "Native spotter initialization ended up with an exception." }
                    } catch (e: IOException) {
                        logger.e(e) { "Unable to load spotter config." }
                    }

                    // The block's result is the flag itself, so any path that did not reach the
                    // assignment above yields false.
                    this@TfliteWrapper.initialized
                }
                isInitialized
            } else {
                // Already initialized: neither the config nor the native init is touched again.
                true
            }
        }
    }

    private fun filesExists(vararg filePaths: String): Boolean {
        // `all` short-circuits; with paths (a, b) where a is missing, b is never checked.
        return filePaths.all { path ->
            val file = File(path)
            val exists = file.exists()
            if (!exists) {
                logger.e { "File for spotter model is not found at path $path" }
            }
            return@all exists
        }
    }

    /**
     * Destroys the native state only when it was initialized. Clearing the flag lets a later
     * `initialize` run `nativeInit` again, while the loaded library and `initialCharacter` are
     * kept.
     */
    fun release() {
        if (this.initialized) {
            nativeDestroy()
            this.initialized = false
        }
    }

    fun setInitializationListener(listener: () -> Unit) {
        this.initializationListener = listener
    }

    /**
     * Returns -1 while not initialized, otherwise the native value; `enumValueSubactivation` below
     * follows the same rule.
     */
    fun enumValueActivation(): Int {
        if (this.initialized) {
            return nativeEnumValueActivation()
        }
        return -1
    }

    fun enumValueSubactivation(): Int {
        if (this.initialized) {
            return nativeEnumValueSubactivation()
        }
        return -1
    }

    /**
     * Returns null when not initialized or when `nativePredict` throws a `RuntimeException`.
     */
    fun predict(pcmData: FloatArray): SpotterEventFromNative? {
        try {
            if (this.initialized) {
                return nativePredict(pcmData)
            }
        } catch (e: RuntimeException) {
            logger.e(e) { "Native spotter call nativePredict() ended up with an exception." }
        }
        return null
    }

    /**
     * Returns -1 when not initialized or when the native call throws.
     */
    fun maxHotwordLengthMs(): Int {
        try {
            if (this.initialized) {
                return nativeGetMaxHotwordLengthMs()
            }
        } catch (e: RuntimeException) {
            logger.e(e) { "Native spotter call nativeGetMaxHotwordLengthMs() ended up with an exception." }
        }
        return -1
    }

    fun resetPredictionState() {
        try {
            if (this.initialized) {
                nativeResetPredictionState()
            }
        } catch (e: RuntimeException) {
            logger.e(e) { "Native spotter call nativeResetPredictionState() ended up with an exception." }
        }
    }

    /**
     * Before initialization the name is only stored, and the latest call wins. After
     * initialization it goes straight to native code and `initialCharacter` is left unchanged.
     */
    fun setCharacter(characterName: String) {
        try {
            if (this.initialized) {
                nativeSetCharacter(characterName)
            } else {
                this.initialCharacter = characterName
            }
        } catch (e: RuntimeException) {
            logger.e(e) { "Native spotter call nativeSetCharacter() ended up with an exception." }
        }
    }

    /**
     * For example, a native "a|b|c" yields ["a", "b", "c"], while an empty native string yields
     * [""].
     */
    fun getCharacters(): List<String> {
        try {
            return if (this.initialized) {
                nativeGetCharacters().split(ELEMENTS_DELIMETER)
            } else {
                listOf()
            }
        } catch (e: RuntimeException) {
            logger.e(e) { "Native spotter call getCharacters() ended up with an exception." }
            return listOf()
        }
    }

    fun currentCharacter(): String {
        var result = ""
        try {
            if (this.initialized) {
                // Takes the part before the first separator; for a state "x|hello" the result is
                // "x". Without a separator the whole state string is returned.
                result = nativeGetState().split(ELEMENTS_DELIMETER).first()
            }
        } catch (e: RuntimeException) {
            logger.e(e) { "Native spotter call nativeGetState() ended up with an exception." }
        }
        return result
    }

    fun setSynthesisText(synthesisText: String) {
        try {
            if (this.initialized) {
                nativeSetSynthesisText(synthesisText)
            }
        } catch (e: RuntimeException) {
            logger.e(e) { "Native spotter call nativeSetSynthesisText() ended up with an exception." }
        }
    }

    fun resetSynthesisText() {
        try {
            if (this.initialized) {
                nativeResetSynthesisText()
            }
        } catch (e: RuntimeException) {
            logger.e(e) { "Native spotter call nativeResetSynthesisText() ended up with an exception." }
        }
    }

    fun currentSynthesisText(): String {
        var result = ""
        try {
            if (this.initialized) {
                // Takes the part after the last separator, so a state "x|hello" yields "hello".
                // This pairs with `currentCharacter`, which reads the first part of the same state
                // string.
                result = nativeGetState().split(ELEMENTS_DELIMETER).last()
            }
        } catch (e: RuntimeException) {
            logger.e(e) { "Native spotter call nativeGetState() ended up with an exception." }
        }
        return result
    }

    fun modelVersion(): String {
        var result = ""
        try {
            if (this.initialized) {
                result = nativeGetModelVersion()
            }
        } catch (e: RuntimeException) {
            logger.e(e) { "Native spotter call modelVersion() ended up with an exception." }
        }
        return result
    }

    /**
     * These bind to the library loaded in `initialize`. The public methods reach them only after
     * `initialized` is true, which requires that load to have succeeded.
     */
    private external fun nativeGetState(): String
    private external fun nativeGetCharacters(): String
    private external fun nativeGetModelVersion(): String
    private external fun nativeGetMaxHotwordLengthMs(): Int
    private external fun nativeSetCharacter(characterName: String)
    private external fun nativeSetSynthesisText(synthesisText: String)
    private external fun nativeResetSynthesisText()
    private external fun nativeResetPredictionState()
    private external fun nativeEnumValueActivation(): Int
    private external fun nativeEnumValueSubactivation(): Int
    private external fun nativeInit(
        modelFilePath: String,
        configFilePath: String,
    )

    private external fun nativeDestroy()
    private external fun nativePredict(pcmData: FloatArray): SpotterEventFromNative
}
