package ru.melrano.sdakit.spotter.domain

import ru.melrano.sdakit.spotter.config.domain.SpotterActivationMode

/**
 * The interface to interact with spotter.
 */
interface Spotter {

    // Sets the character the spotter works with.
    fun setCharacter(character: String) {
    }

    //callback вызывается когда споттер проинициализирован.
    fun setInitializationListener(listener: () -> Unit) {
    }

    /**
     * @return Spotter name to distinct different spotters.
     * */
    fun getName(): String

    /**
     * Activates the spotter.
     * @param spotterActivationMode activation mode from config.
     * @return whether the spotter is turned on.
     */
    suspend fun activate(spotterActivationMode: SpotterActivationMode): Boolean

    /**
     * @return true if the spotter turned on, false - if off.
     */
    fun isActive(): Boolean

    /**
     * Reset state spotter's model.
     */
    fun resetState() {
    }

    /**
     * Call it to process new audio signal.
     *
     * @param chunk audio data.
     */
    fun process(chunk: ByteArray): ProcessResult
    /**
     * Returns a raw integer state; its values are not mapped to any type here.
     */
    fun getState(): Int

    /**
     * Call result is the result of a spotter activation processing.
     *
     * [activation] shows the type of activation.
     * [hotWord] is the detected hot word.
     * [hotWordLength] is the length of the detected hot word.
     */
    data class ProcessResult(
        val activation: Activation,
        val hotWord: String,
        val hotWordLength: Int,
    )

    /**
     * Spotter activation type.
     */
    enum class Activation(val value: Int) {
        /**
         * Each raw value must stay unique, because fromRawValue returns the first constant with a
         * matching value.
         */
        NONE(0),
        SUB_ACTIVATION(1),
        ACTIVATION(2);

        companion object {
            /**
             * Returns null when no constant has the given raw value, so callers must handle
             * unknown codes from outside.
             */
            fun fromRawValue(rawValue: Int): Activation? {
                return values().find { it.value == rawValue }
            }
        }
    }
}
