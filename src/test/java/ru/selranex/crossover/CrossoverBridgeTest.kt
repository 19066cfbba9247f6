package ru.selranex.crossover

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Typeface
import android.net.Uri
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import modern.payments.clientBle.sidAuthorization.SidLoginManager
import modern.payments.crossoversdk.CrossoverActivity
import modern.payments.crossoversdk.CrossoverSdk
import modern.payments.crossoversdk.R
import modern.payments.crossoversdk.api.COEnvironment
import modern.payments.crossoversdk.api.COSdkTypeface
import modern.payments.crossoversdk.api.CoSdkSetupConfig
import modern.payments.crossoversdk.presentation.fragment.COOrderListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.selranex.dgismobile.GrymMobileActivity
import v4android.NativeCore
import java.time.Duration

/**
 * The core's bridge to the order-and-pay SDK on the running launcher: the core builds the client
 * with its pointer, initializes the SDK, asks for the orders or a payment; the SDK's activity runs
 * the flow on the SDK's offline data (its MOCK environment), the bank app's sign-in is played by
 * the test, and the result goes back to the core through the client's native callbacks.
 */
@RunWith(RobolectricTestRunner::class)
class CrossoverBridgeTest {

    private lateinit var launcher: GrymMobileActivity

    @Before
    fun setUp() {
        SoftwareAndroidKeyStore.install()
        launcher = Robolectric.buildActivity(GrymMobileActivity::class.java).setup().get()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // A bank app is installed: it answers the link the SDK's sign-in manager opens.
        val bankLink = SidLoginManager::class.java.getDeclaredField("DEFAULT_BANK_APP_AUTH_URI")
            .apply { isAccessible = true }.get(null) as String
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse(bankLink)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "bank.app"; name = "bank.app.Login" } }
        )
    }

    @Test
    fun coreInitializesTheSdkAndShowsTheOrders() {
        val client = CrossoverClient(7L)
        client.initializeSdk()
        idle()
        assertTrue(NativeCore.calls().contains("CrossoverClient.initializationFinished(7)"))
        initializeOffline()

        client.showOrders()
        val sdk = startSdkActivity()
        signInWithTheBankApp(sdk)

        val list = awaitView<RecyclerView>(sdk.get(), R.id.co_fmyol_list) { (it.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(sdk.get().supportFragmentManager.fragments.single().childFragmentManager.fragments
            .any { it is COOrderListFragment })

        // The user closes the list: the core hears that the orders were cancelled.
        sdk.get().findViewById<android.view.View>(R.id.co_fsf_back_button)!!.performClick()
        await { NativeCore.calls().any { it.startsWith("CrossoverClient.orderFinished(7, 2, ") } }
    }

    private fun initializeOffline() {
        CrossoverSdk.getInstance().initialize(
            CoSdkSetupConfig(launcher, COEnvironment.MOCK, false, emptyList(),
                COSdkTypeface(Typeface.DEFAULT, Typeface.DEFAULT_BOLD)) {}
        )
    }

    private fun startSdkActivity(): ActivityController<CrossoverActivity> {
        idle()
        val intent = shadowOf(launcher).nextStartedActivity
        assertEquals(CrossoverActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(CrossoverActivity::class.java, intent).setup()
    }

    /** The SDK opens the bank app; the bank app returns to the SDK's link with the same state. */
    private fun signInWithTheBankApp(sdk: ActivityController<CrossoverActivity>) {
        var bankIntent: Intent? = null
        await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            bankIntent = shadowOf(sdk.get()).nextStartedActivity
            bankIntent != null
        }
        val state = bankIntent!!.data!!.getQueryParameter("state")
        sdk.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("crossoversdk://payment?code=c1&state=$state")))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The SDK's data and results travel on its IO dispatcher; the main looper is run until [done]. */
    private fun await(done: () -> Boolean) {
        val deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        while (true) {
            idle()
            if (done()) return
            check(System.nanoTime() < deadline) { "timed out; native calls: ${NativeCore.calls()}" }
            Thread.yield()
        }
    }

    private fun <V : android.view.View> awaitView(activity: Activity, id: Int, ready: (V) -> Boolean): V {
        var view: V? = null
        await { view = activity.findViewById(id); view?.let(ready) == true }
        return view!!
    }
}
