package ru.selranex.dgismobile.payment.greenpay

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.selranex.dgismobile.GrymMobileActivity
import ru.selranex.dgismobile.gassdk.business.managers.payment.greenpay.GreenPayCheckerImpl
import ru.selranex.dgismobile.payment.greenpay.sdk.GreenPayButton
import ru.selranex.dgismobile.payment.greenpay.sdk.GreenPayInitializer
import ru.selranex.dgismobile.payment.greenpay.sdk.GreenPayPayment
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.payment.greenpay.sdk.config.GreenPayConfig
import fuelapi.stub.FuelApiServer
import org.json.JSONObject
import ru.selranex.dgismobile.gassdk.business.providers.config.SdkBuildConfigProviderImpl
import ru.selranex.dgismobile.gassdk.ui.GasSdkInitializer
import ru.selranex.dgismobile.gassdk.GasSdkCardCryptogramTest
import ru.selranex.refuel.GasSdkWrapper
import spay.sdk.api.SPayHelpers
import spay.sdk.api.SPayStage

/**
 * The GreenPay button on the running launcher: the config the core starts the fuel SDK with turns GreenPay on, the SPay SDK
 * (a stand-in: payment is billing and answers unpaid) initialises, and the button pays an invoice.
 */
@RunWith(RobolectricTestRunner::class)
class GreenPayButtonTest {

    private val launcher = Robolectric.buildActivity(GrymMobileActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun button(): GreenPayButton = GreenPayButton(launcher).also {
        (launcher.window.decorView as ViewGroup).addView(it)
        idle()
    }

    private val server = FuelApiServer().start()

    @After
    fun tearDown() {
        GasSdkInitializer.close()
        server.stop()
    }

    /** The core hands the GreenPay config on in the fuel SDK's start config, through GasSdkWrapper. */
    private fun startWithGreenPay() {
        SdkBuildConfigProviderImpl.baseUrlDev = server.baseUrl()
        GasSdkWrapper(8L).startDialog(GasSdkCardCryptogramTest.CONFIG.dropLast(1) + ",\"greenPayConfig\":" +
            JSONObject.quote("""{"merchant_login":"station","api_key":"0123456789abcdef",""" +
                """"stage":"sandboxrealbankapp","disabled_helpers":["sbp","nope"]}""") + "}", "st1")
        assertEquals(SPayStage.SandboxRealBankApp, GreenPayConfig.stage)
        assertEquals(listOf(SPayHelpers.SBP), GreenPayConfig.disabledHelpers)
    }

    @Test
    fun greenPayButtonPaysTheInvoiceAndTheBankLeavesItUnpaid() {
        startWithGreenPay()
        val button = button()
        assertEquals(GreenPayInitializer.Status.READY, GreenPayInitializer.status)
        assertTrue(GreenPayCheckerImpl.isGreenPayAvailable())
        val pay = button.requireViewById<View>(R.id.greenpay_sdk_button)
        assertEquals(View.VISIBLE, pay.visibility)

        val results = mutableListOf<Boolean>()
        button.setOnPaymentResultListener { results += it }
        button.setButtonClickListener { button.startPayment("invoice-1", "order-1") }
        pay.performClick()
        idle()

        assertEquals(listOf(false), results)
    }

    /** Whether GreenPay's status listeners or payment callbacks hold the button. */
    private fun heldByGreenPay(button: GreenPayButton): Boolean {
        val listeners = GreenPayInitializer::class.java.getDeclaredField("listeners")
            .apply { isAccessible = true }.get(GreenPayInitializer) as Set<*>
        val callbacks = GreenPayPayment::class.java.getDeclaredField("payResultCallback")
            .apply { isAccessible = true }.get(GreenPayPayment) as Map<*, *>
        return button in listeners || callbacks.containsKey(button.id)
    }

    /** A button taken off the screen is let go by GreenPay; put back, it pays and hears the result. */
    @Test
    fun aButtonTakenOffTheScreenIsLetGoAndPaysWhenPutBack() {
        startWithGreenPay()
        val button = button()
        val screen = launcher.window.decorView as ViewGroup
        screen.removeView(button)
        idle()
        assertFalse(heldByGreenPay(button))

        screen.addView(button)
        idle()
        val results = mutableListOf<Boolean>()
        button.setOnPaymentResultListener { results += it }
        button.setButtonClickListener { button.startPayment("invoice-2", "order-2") }
        button.requireViewById<View>(R.id.greenpay_sdk_button).performClick()
        idle()
        assertEquals(listOf(false), results)
    }

    @Test
    fun aConfigWithoutMerchantOrUnreadableKeepsGreenPayOff() {
        GreenPayConfig.setConfig("""{"merchant_login":" ","api_key":"key"}""")
        assertFalse(GreenPayConfig.isEnabled)
        GreenPayConfig.setConfig("""{"merchant_login":"station",""")
        assertFalse(GreenPayConfig.isEnabled)
        GreenPayInitializer.initialize(launcher)

        val button = button()
        assertEquals(GreenPayInitializer.Status.DISABLED, GreenPayInitializer.status)
        assertFalse(GreenPayCheckerImpl.isGreenPayAvailable())
        assertEquals(View.GONE, button.requireViewById<View>(R.id.greenpay_sdk_button).visibility)
        assertEquals(View.GONE, button.requireViewById<View>(R.id.greenpay_sdk_button_error).visibility)
    }
}
