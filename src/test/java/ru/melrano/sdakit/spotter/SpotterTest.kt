package ru.melrano.sdakit.spotter

import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi
import ru.melrano.sdakit.core.di.graph.CoreApiProvidersComponent
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.spotter.config.domain.SpotterActivationMode
import ru.melrano.sdakit.spotter.config.domain.SpotterConfig
import ru.melrano.sdakit.spotter.config.domain.SpotterConfigProvider
import ru.melrano.sdakit.spotter.domain.tflite.TfliteWrapper
import v4android.NativeCore

/**
 * The wake-word spotter's bridge to its native recogniser (here the JNI stand-in, which hears no
 * wake word).
 */
@RunWith(RobolectricTestRunner::class)
class SpotterTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var wrapper: TfliteWrapper

    @Before
    fun setUp() {
        ApiRegistry.clear()
        CoreApiProvidersComponent.install(app)
        wrapper = TfliteWrapper(
            ApiHelpers.getApi(CoreLoggingApi::class.java).loggerFactory,
            ApiHelpers.getApi(ThreadingCoroutineApi::class.java).coroutineDispatchers
        )
    }

    @After
    fun tearDown() {
        wrapper.release()
        ApiRegistry.clear()
    }

    private fun provider(config: SpotterConfig) = object : SpotterConfigProvider {
        override suspend fun loadConfig(mode: SpotterActivationMode) = config
    }

    @Test
    fun nativeSpotterStartsOnTheModelFilesWithTheCharacterSetBefore() = runBlocking {
        val model = File(app.filesDir, "spotter.tflite").apply { writeBytes(byteArrayOf(1)) }
        val config = File(app.filesDir, "spotter.json").apply { writeText("{}") }
        wrapper.setCharacter("joy")

        assertTrue(wrapper.initialize(provider(SpotterConfig(model.path, config.path)), SpotterActivationMode.SALUT))

        val calls = NativeCore.calls()
        assertTrue(calls.contains("TfliteWrapper.nativeInit(${model.path}, ${config.path})"))
        assertTrue(calls.contains("TfliteWrapper.nativeSetCharacter(joy)"))
        assertNull(wrapper.predict(FloatArray(1600)))
        wrapper.setCharacter("sber")
        assertEquals("TfliteWrapper.nativeSetCharacter(sber)", NativeCore.calls().last())
    }

    @Test
    fun missingModelFilesLeaveTheSpotterOff() = runBlocking {
        val missing = File(app.filesDir, "absent.tflite").path
        val before = NativeCore.calls().size
        assertFalse(wrapper.initialize(provider(SpotterConfig(missing, missing)), SpotterActivationMode.SALUT))
        assertFalse(wrapper.initialize(provider(SpotterConfig.EMPTY), SpotterActivationMode.SALUT))
        assertFalse(NativeCore.calls().drop(before).any { it.startsWith("TfliteWrapper.nativeInit") })
        assertNull(wrapper.predict(FloatArray(1600)))
    }
}
