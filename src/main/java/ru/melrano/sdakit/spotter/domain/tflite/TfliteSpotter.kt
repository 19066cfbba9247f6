package ru.melrano.sdakit.spotter.domain.tflite

import java.nio.ByteBuffer
import java.nio.ByteOrder
import ru.melrano.sdakit.spotter.config.domain.SpotterActivationMode
import ru.melrano.sdakit.spotter.config.domain.SpotterConfigProvider
import ru.melrano.sdakit.spotter.domain.Spotter

/**
 * The spotter over the native recogniser of [TfliteWrapper]: 16-bit PCM chunks are handed to it as
 * samples in -1..1.
 */
internal class TfliteSpotter(
    private val tfliteWrapper: TfliteWrapper,
    private val configProvider: SpotterConfigProvider,
) : Spotter {

    override fun setCharacter(character: String) {
        tfliteWrapper.setCharacter(character)
    }

    override fun setInitializationListener(listener: () -> Unit) {
        tfliteWrapper.setInitializationListener(listener)
    }

    override fun getName(): String = NAME

    override suspend fun activate(spotterActivationMode: SpotterActivationMode): Boolean =
        tfliteWrapper.initialize(configProvider, spotterActivationMode)

    override fun isActive(): Boolean = tfliteWrapper.initialized

    override fun resetState() {
        tfliteWrapper.resetPredictionState()
    }

    override fun process(chunk: ByteArray): Spotter.ProcessResult {
        val shorts = ByteBuffer.wrap(chunk).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        val samples = FloatArray(shorts.remaining()) { shorts.get(it) / PCM_16_MAX }
        val event = tfliteWrapper.predict(samples) ?: return NOTHING
        val activation = when (event.eventType) {
            tfliteWrapper.enumValueActivation() -> Spotter.Activation.ACTIVATION
            tfliteWrapper.enumValueSubactivation() -> Spotter.Activation.SUB_ACTIVATION
            else -> Spotter.Activation.NONE
        }
        return Spotter.ProcessResult(activation, event.hotword, event.hotwordLength)
    }

    override fun getState(): Int = if (tfliteWrapper.initialized) 1 else 0

    private companion object {
        const val NAME = "tflite"
        const val PCM_16_MAX = 32768f
        val NOTHING = Spotter.ProcessResult(Spotter.Activation.NONE, "", 0)
    }
}
