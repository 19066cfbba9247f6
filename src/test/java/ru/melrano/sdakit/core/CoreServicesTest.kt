package ru.melrano.sdakit.core

import android.Manifest
import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.Fragment
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsDependencies
import ru.melrano.sdakit.core.analytics.domain.Analytics
import ru.melrano.sdakit.core.analytics.domain.CoreAnalytics
import ru.melrano.sdakit.core.config.di.CoreConfigDependencies
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.graphics.config.CheckHashFeatureFlag
import ru.melrano.sdakit.core.graphics.config.ImageUrlValidationPolicy
import ru.melrano.sdakit.core.graphics.config.ImageUrlValidationPolicy.ValidationStatus.CHECK_HASH_REQUIRED
import ru.melrano.sdakit.core.graphics.config.ImageUrlValidationPolicy.ValidationStatus.NOT_VALID
import ru.melrano.sdakit.core.graphics.config.ImageUrlValidationPolicy.ValidationStatus.VALID
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApi
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsDependencies
import ru.melrano.sdakit.core.graphics.domain.RemoteImage
import ru.melrano.sdakit.core.logging.di.CoreLoggingDependencies
import ru.melrano.sdakit.core.navigation.di.NavigationApi
import ru.melrano.sdakit.core.navigation.domain.Navigation
import ru.melrano.sdakit.core.navigation.domain.NavigationFragment
import ru.melrano.sdakit.core.navigation.domain.ScreenFactory
import ru.melrano.sdakit.core.oggopus.di.OggOpusApi
import ru.melrano.sdakit.core.performance.PerformanceEvent
import ru.melrano.sdakit.core.performance.di.CorePerformanceApi
import ru.melrano.sdakit.core.platform.di.CorePlatformApi
import ru.melrano.sdakit.core.platform.domain.bluetooth.Bluetooth
import ru.melrano.sdakit.core.platform.di.DefaultCorePlatformDependencies
import ru.melrano.sdakit.external.di.ExternalCardRendererDependencies
import ru.melrano.sdakit.sdk.client.di.ApiResolverBuilder
import ru.melrano.sdakit.sdk.client.di.CoreDependenciesValidator
import ru.selranex.dgismobile.GrymMobileActivity
import android.graphics.drawable.BitmapDrawable
import com.bumptech.glide.Glide
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import ru.melrano.sdakit.core.graphics.domain.ImageSource
import ru.melrano.sdakit.core.graphics.setImageSource
import android.graphics.Bitmap
import android.graphics.Color
import android.text.InputType
import android.view.MotionEvent
import android.widget.EditText
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import java.security.MessageDigest
import ru.melrano.sdakit.core.utils.view.withPassword

/**
 * The kit's services that other parts reach through the registry, installed as the kit's start
 * does: the core through CoreDependenciesValidator, the rest through ApiResolverBuilder.
 */
@RunWith(RobolectricTestRunner::class)
class CoreServicesTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<Pair<String, Map<String, String>>>()
    private var eventLatch = CountDownLatch(0)

    class TestScreen : Fragment(), NavigationFragment

    private val screens = object : ScreenFactory<TestScreen> {
        override fun createScreen(params: ScreenFactory.ScreenParams) = TestScreen().apply { arguments = params.args }
    }

    @Before
    fun install() {
        ApiRegistry.clear()
        CoreDependenciesValidator.validate(
            object : CoreAnalyticsDependencies {
                override val coreAnalytics = object : CoreAnalytics {
                    override fun setUp(uuid: String, flags: Map<String, String>) {}
                    override fun logError(throwable: Throwable) {}
                    override fun logMessage(message: String) {}
                    override fun setUserProperty(name: String, value: String) {}
                    override fun logEvent(eventName: String, eventParams: List<Analytics.EventParam>) {
                        synchronized(events) {
                            events += eventName to eventParams.associate {
                                it.name to when (val value = it.value) {
                                    is Analytics.ParamValue.IntValue -> value.data.toString()
                                    else -> (value as Analytics.ParamValue.StringValue).data
                                }
                            }
                        }
                        eventLatch.countDown()
                    }
                }
            },
            CoreConfigDependencies.empty(),
            CoreLoggingDependencies.empty(),
            DefaultCorePlatformDependencies(app),
        )
        val graphics = object : CoreGraphicsDependencies {
            override val imageUrlValidationPolicy =
                ImageUrlValidationPolicy.HostWhiteList(listOf("https://img.assistant.example"), listOf("http://localhost"))
        }
        ApiRegistry.installResolver(ApiResolverBuilder.create()
            .coreGraphics(graphics)
            .externalCardRenderer(ExternalCardRendererDependencies.emptyRenderers)
            .build().apiResolver)
    }

    @Test
    fun navigationStacksScreensInTheHostFragmentAndBackClosesThem() {
        val (navigation, host) = navigationOnTheLauncher()

        navigation.showScreen(Navigation.NavigationRequest("first", ScreenFactory.ScreenParams(Bundle()), screens))
        navigation.showScreen(Navigation.NavigationRequest("second", ScreenFactory.ScreenParams(Bundle()), screens))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Navigation.State.Opened, navigation.state.value)
        assertTrue(navigation.getScreen("second") is TestScreen)

        val closed = mutableListOf<String>()
        val collector = CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) {
            navigation.closeEvents.collect { closed += it }
        }
        host.requireActivity().onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, navigation.getScreen("second"))
        assertEquals(listOf("second"), closed)
        collector.cancel()

        navigation.closeTopScreen()
        assertTrue(navigation.isEmpty())
        assertEquals(Navigation.State.Closed, navigation.state.value)
        assertEquals(Navigation.State.Closed, navigation.stateObservable.blockingFirst())
    }

    @Test
    fun closeAllReportsEveryClosedScreen() {
        val (navigation) = navigationOnTheLauncher()
        navigation.showScreen(Navigation.NavigationRequest("first", ScreenFactory.ScreenParams(Bundle()), screens))
        navigation.showScreen(Navigation.NavigationRequest("second", ScreenFactory.ScreenParams(Bundle()), screens))
        shadowOf(Looper.getMainLooper()).idle()

        val closed = mutableListOf<String>()
        val collector = CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) {
            navigation.closeEvents.collect { closed += it }
        }
        navigation.closeAll()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("first", "second"), closed)
        collector.cancel()
    }

    @Test
    fun showingAScreenThatRemovesAnotherLeavesOneScreenUnderItsId() {
        val (navigation, host) = navigationOnTheLauncher()
        navigation.showScreen(Navigation.NavigationRequest("first", ScreenFactory.ScreenParams(Bundle()), screens))
        navigation.showScreen(Navigation.NavigationRequest("second", ScreenFactory.ScreenParams(Bundle()), screens))
        navigation.showScreen(Navigation.NavigationRequest("third", ScreenFactory.ScreenParams(Bundle()), screens))

        // "first" comes back in place of "third", and "second" goes.
        navigation.showScreen(Navigation.NavigationRequest(
            "first", ScreenFactory.ScreenParams(Bundle()), screens, replacedScreenId = "third", removeScreenId = "second"
        ))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("first"), host.childFragmentManager.fragments.map { it.tag })
    }

    @Test
    fun aScreenUncoveredByTheOneItReplacesIsResumed() {
        val (navigation) = navigationOnTheLauncher()
        navigation.showScreen(Navigation.NavigationRequest("first", ScreenFactory.ScreenParams(Bundle()), screens))
        navigation.showScreen(Navigation.NavigationRequest("second", ScreenFactory.ScreenParams(Bundle()), screens))

        navigation.showScreen(Navigation.NavigationRequest(
            "first", ScreenFactory.ScreenParams(Bundle()), screens, replacedScreenId = "second"
        ))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, navigation.getScreen("second"))
        assertEquals(Lifecycle.State.RESUMED, navigation.getScreen("first")!!.lifecycle.currentState)
    }

    @Test
    fun showingAScreenThatIsNotInTheStackLeavesItClosed() {
        val (navigation) = navigationOnTheLauncher()

        navigation.showExistedScreen("missing")
        assertEquals(Navigation.State.Closed, navigation.state.value)
    }

    /** The kit's navigation, its host fragment added to the launcher. */
    private fun navigationOnTheLauncher(): Pair<Navigation, Fragment> {
        val activity = Robolectric.buildActivity(GrymMobileActivity::class.java).setup().get()
        val navigationApi = ApiHelpers.getApi(NavigationApi::class.java)
        val host = navigationApi.hostFragmentFactory.createHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        return navigationApi.navigation to host
    }

    @Test
    fun passwordToggleIconOffersTheOtherState() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val show = android.R.drawable.ic_menu_view
        val hide = android.R.drawable.ic_lock_lock
        val field = EditText(activity).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }.withPassword(show, hide)
        field.layout(0, 0, 300, 100)

        // A tap on the end icon of the hidden field reveals it; the icon then offers to hide it.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 299f, 50f, 0))
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, field.inputType)
        assertEquals(hide, shadowOf(field.compoundDrawables[2]).createdFromResId)
    }

    @Test
    fun aTapOnTheTextOfAPasswordFieldAwayFromTheScreenEdgeKeepsItHidden() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val field = EditText(activity).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }.withPassword(android.R.drawable.ic_menu_view, android.R.drawable.ic_lock_lock)
        // The field fills a row that starts 200 px from the screen's left edge.
        val row = FrameLayout(activity).apply { addView(field, 300, 100) }
        val screen = FrameLayout(activity).apply {
            addView(row, FrameLayout.LayoutParams(300, 100).apply { leftMargin = 200 })
            measure(600 or android.view.View.MeasureSpec.EXACTLY, 100 or android.view.View.MeasureSpec.EXACTLY)
            layout(0, 0, 600, 100)
        }

        // A tap in the middle of the text, 150 px into the field.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 350f, 50f, 0))
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 350f, 50f, 0))
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, field.inputType)
    }

    @Test
    fun imageLoaderRefusesUrlsOutsideTheWhitelist() {
        val graphics = ApiHelpers.getApi(CoreGraphicsApi::class.java)
        val view = ImageView(app)
        val placeholder = ColorDrawable(0xFF00FF00.toInt())
        graphics.imageLoaderWithValidation.loadInto(
            object : RemoteImage {
                override val url = "https://elsewhere.example/a.png"
                override val hash = ""
            },
            view, placeholder, null, null, null, null
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, view.scaleType)
        assertEquals("forbidden_image_url" to mapOf("url" to "https://elsewhere.example/a.png"),
            events.first { it.first == "forbidden_image_url" }.let { it.first to (it.second - "timestamp") })
    }

    @Test
    fun anImageThroughTheKitsLoaderReachesItsViewOverTheKitsClient() {
        // Glide is made once a process: this test's own registry gives it the kit's client.
        Glide.tearDown()
        val png = ByteArrayOutputStream().also {
            ImageIO.write(BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", it)
        }.toByteArray()
        MockWebServer().use { server ->
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) =
                    if (request.path == "/a.png") MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png))
                    else MockResponse().setResponseCode(404)
            }
            val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
            val view = ImageView(activity)
            val missing = ImageView(activity)
            activity.setContentView(android.widget.LinearLayout(activity).apply {
                addView(view, 40, 30)
                addView(missing, 40, 30)
            })
            eventLatch = CountDownLatch(1)
            val loader = ApiHelpers.getApi(CoreGraphicsApi::class.java).imageLoaderWithValidation

            view.setImageSource(ImageSource.RemoteImage(server.url("/a.png").toString()), loader, null)
            missing.setImageSource(ImageSource.RemoteImage(server.url("/gone.png").toString()), loader, null)
            val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30)
            while (view.drawable == null || eventLatch.count > 0) {
                check(System.nanoTime() < deadline) { "No image: ${view.drawable}, events $events" }
                shadowOf(Looper.getMainLooper()).idle()
                eventLatch.await(10, TimeUnit.MILLISECONDS)
            }

            // The image, cropped to its view.
            val bitmap = (view.drawable as BitmapDrawable).bitmap
            assertEquals(40 to 30, bitmap.width to bitmap.height)
            // The kit's client reports an image its server does not have.
            assertEquals("invalid_image_url" to mapOf("url" to server.url("/gone.png").toString(), "code" to "404"),
                synchronized(events) { events.first { it.first == "invalid_image_url" } }.let { it.first to (it.second - "timestamp") })
            assertTrue(server.takeRequest().getHeader("User-Agent")!!.startsWith("okhttp/"))
        }
        Glide.tearDown()
    }

    @Test
    fun aMaskedImageCheckedByItsHashIsShownMasked() {
        Glide.tearDown()
        val png = ByteArrayOutputStream().also {
            ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it)
        }.toByteArray()
        val imageHash = MessageDigest.getInstance("MD5").digest(png).joinToString("") { "%02x".format(it) }
        // The mask keeps the top half and clears the bottom half.
        val mask = Bitmap.createBitmap(1, 2, Bitmap.Config.ARGB_8888).apply {
            setPixel(0, 0, Color.BLACK)
            setPixel(0, 1, Color.TRANSPARENT)
        }
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png)))
            val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
            val view = ImageView(activity)
            activity.setContentView(android.widget.LinearLayout(activity).apply { addView(view, 40, 30) })
            val imageUrl = server.url("/a.png").newBuilder().host("localhost").build().toString()

            ApiHelpers.getApi(CoreGraphicsApi::class.java).imageLoaderWithValidation.loadInto(
                object : RemoteImage {
                    override val url = imageUrl
                    override val hash = imageHash
                },
                view, null, null, mask, null, null
            )
            val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30)
            while (view.drawable !is BitmapDrawable) {
                check(System.nanoTime() < deadline) { "No image: ${view.drawable}, events $events" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }

            val bitmap = (view.drawable as BitmapDrawable).bitmap
            assertEquals(255, Color.alpha(bitmap.getPixel(bitmap.width / 2, bitmap.height / 4)))
            assertEquals(0, Color.alpha(bitmap.getPixel(bitmap.width / 2, bitmap.height * 3 / 4)))
        }
        Glide.tearDown()
    }

    @Test
    fun imageUrlPoliciesDecideBetweenTrustHashCheckAndRefusal() {
        val hashOn = object : CheckHashFeatureFlag {}
        val hashOff = object : CheckHashFeatureFlag { override fun isEnabled() = false }
        val hosts = ImageUrlValidationPolicy.HostWhiteList(
            listOf("https://img.assistant.example"), listOf("https://gray.example")
        )
        assertEquals(VALID, hosts.getValidationStatus("https://img.assistant.example/a.png", hashOn))
        assertEquals(CHECK_HASH_REQUIRED, hosts.getValidationStatus("https://gray.example/a.png", hashOn))
        assertEquals(NOT_VALID, hosts.getValidationStatus("https://other.example/a.png", hashOn))
        assertEquals(NOT_VALID, hosts.getValidationStatus("https://gray.example/a.png", hashOff))

        // The app's own config: no trusted hosts, so every image needs its hash while the check is on.
        val app = ru.selranex.sberassistant.kotlinwrapper.SDKWrapperImageConfig().imageUrlValidationPolicy
        assertEquals(CHECK_HASH_REQUIRED, app.getValidationStatus("https://img.assistant.example/a.png", hashOn))
        assertEquals(VALID, app.getValidationStatus("https://img.assistant.example/a.png", hashOff))
    }

    @Test
    fun performanceReportsTheStartOfAVoiceRequest() {
        eventLatch = CountDownLatch(2)
        val reporter = ApiHelpers.getApi(CorePerformanceApi::class.java).performanceMetricReporter
        reporter.startSession()
        reporter.report(PerformanceEvent.KPSS_CLICK, messageId = 7L)
        assertTrue(eventLatch.await(10, TimeUnit.SECONDS))

        val start = synchronized(events) { events.first { it.first == "request_start" }.second }
        assertEquals("voice", start["request_type"])
        assertEquals("button", start["request_trigger"])
        assertEquals("7", start["message_id"])
        assertEquals(synchronized(events) { events.first { it.first == "session_start" }.second["session_id"] },
            start["session_id"])
    }

    @Test
    fun oggOpusDecoderHandsTheStreamToItsNativeLibrary() {
        val decoder = ApiHelpers.getApi(OggOpusApi::class.java).oggOpusDecoderFactory.create()
        decoder.writeRawForDecoding(ByteBuffer.wrap(byteArrayOf(1, 2, 3)))
        // The native stand-in decodes nothing: no PCM, no version, no comments.
        assertEquals(0, decoder.readDecoded48KHzPcm16(ByteBuffer.allocate(16)))
        assertEquals("", decoder.libraryVersion)
        assertTrue(decoder.comments.isEmpty())
        val calls = v4android.NativeCore.calls().filter { it.startsWith("OggOpusDecoderImpl.") }
        assertEquals("OggOpusDecoderImpl.nativeInit(4194304)", calls.first())
        assertTrue(calls.any { it.startsWith("OggOpusDecoderImpl.nativeWriteRawForDecoding(") })
        assertTrue(calls.any { it.startsWith("OggOpusDecoderImpl.nativeReadDecoded48KHzPcm16(") })
    }

    @Test
    fun platformGivesPermissionsClipboardAndClock() {
        val platform = ApiHelpers.getApi(CorePlatformApi::class.java)
        val permissions = platform.permissionsFactory.create(null)
        assertFalse(permissions.isGranted(Manifest.permission.RECORD_AUDIO))
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        assertTrue(permissions.isGranted(Manifest.permission.RECORD_AUDIO))

        assertTrue(platform.clipboard.copy("label", "text"))
        val clipboard = app.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("text", clipboard!!.primaryClip!!.getItemAt(0).text)
        assertNotNull(platform.clock.now())
    }

    @Test
    fun bluetoothStateChangesReachTheObserverUntilDisposed() {
        val activity = Robolectric.buildActivity(GrymMobileActivity::class.java).setup().get()
        val bluetooth = ApiHelpers.getApi(CorePlatformApi::class.java).bluetooth
        val states = bluetooth.observeState(activity).test()
        fun send(state: Int) = activity.sendBroadcast(
            android.content.Intent(android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(android.bluetooth.BluetoothAdapter.EXTRA_STATE, state)
        )
        send(android.bluetooth.BluetoothAdapter.STATE_ON)
        send(android.bluetooth.BluetoothAdapter.ERROR)
        shadowOf(Looper.getMainLooper()).idle()
        states.assertValues(Bluetooth.State.STATE_ON)

        states.dispose()
        send(android.bluetooth.BluetoothAdapter.STATE_OFF)
        shadowOf(Looper.getMainLooper()).idle()
        states.assertValueCount(1)
    }
}
