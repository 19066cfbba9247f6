package ru.melrano.sdakit.spotter

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import java.io.File
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsDependencies
import ru.melrano.sdakit.core.config.di.CoreConfigDependencies
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiProvider
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.di.platform.ApiResolver
import ru.melrano.sdakit.core.logging.di.CoreLoggingDependencies
import ru.melrano.sdakit.core.platform.di.DefaultCorePlatformDependencies
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApi
import ru.melrano.sdakit.sdk.client.di.ApiResolverBuilder
import ru.melrano.sdakit.sdk.client.di.CoreDependenciesValidator
import ru.melrano.sdakit.spotter.background.di.BackgroundSpotterApi
import ru.melrano.sdakit.spotter.config.di.SpotterConfigApi
import ru.melrano.sdakit.spotter.config.domain.SpotterActivationMode
import ru.melrano.sdakit.spotter.config.domain.SpotterConfig
import ru.melrano.sdakit.spotter.config.domain.SpotterConfigProvider
import ru.melrano.sdakit.spotter.domain.SpotterMode
import ru.melrano.sdakit.spotter.domain.config.SpotterFeatureFlag
import v4android.NativeCore

/**
 * The background spotter, reached through the kit's registry as its start installs it: while the
 * screen is resumed the microphone's audio goes to the native wake-word recogniser.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundSpotterTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        ShadowAudioRecord.clearSource()
        ApiRegistry.clear()
    }

    @Test
    fun resumedScreenFeedsTheMicrophoneToTheNativeSpotter() {
        val model = File(app.filesDir, "bg-spotter.tflite").apply { writeBytes(byteArrayOf(1)) }
        val config = File(app.filesDir, "bg-spotter.json").apply { writeText("{}") }
        val reads = CountDownLatch(3)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
                repeat(sizeInBytes) { buffer.put(0) }
                reads.countDown()
                return sizeInBytes
            }
        })
        ApiRegistry.clear()
        CoreDependenciesValidator.validate(
            CoreAnalyticsDependencies.empty(),
            object : CoreConfigDependencies {
                override val featureFlagManager = FeatureFlagManager.fromList(object : SpotterFeatureFlag {
                    override val spotterMode = SpotterMode.ENABLED_ALWAYS
                })
            },
            CoreLoggingDependencies.empty(),
            DefaultCorePlatformDependencies(app),
        )
        ApiRegistry.installResolver(ApiResolverBuilder.create().build().apiResolver)
        // The spotter config and the message processing the characters listen to are not built
        // yet: the test gives them.
        ApiRegistry.installResolver(ApiResolver(mapOf(
            SpotterConfigApi::class.java to ApiProvider {
                object : SpotterConfigApi {
                    override val spotterConfigProvider = object : SpotterConfigProvider {
                        override suspend fun loadConfig(mode: SpotterActivationMode) = SpotterConfig(model.path, config.path)
                    }
                }
            },
            MessagesProcessingApi::class.java to ApiProvider {
                Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessagesProcessingApi::class.java)) { _, _, _ -> null }
                    as MessagesProcessingApi
            },
        )))
        val viewModel = ApiHelpers.getApi(BackgroundSpotterApi::class.java).backgroundSpotterViewModelFactory.create()
        val screen = object : LifecycleOwner {
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        screen.registry.addObserver(viewModel)
        val before = NativeCore.calls().size

        screen.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)

        // The spotter starts on the main thread once its model is loaded on an IO thread; the
        // third read comes after it has taken the first two buffers.
        var rounds = 0
        while (!reads.await(10, TimeUnit.MILLISECONDS) && rounds++ < 1000) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(0, reads.count)
        val calls = NativeCore.calls().drop(before)
        assertTrue(calls.contains("TfliteWrapper.nativeInit(${model.path}, ${config.path})"))
        assertTrue(calls.contains("TfliteWrapper.nativeSetCharacter(sber)"))
        assertTrue(calls.any { it.startsWith("TfliteWrapper.nativePredict(") })
        screen.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }
}
