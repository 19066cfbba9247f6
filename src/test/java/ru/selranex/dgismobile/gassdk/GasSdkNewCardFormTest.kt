package ru.selranex.dgismobile.gassdk

import android.os.Looper
import android.widget.EditText
import com.ults.listeners.ChallengeType
import fuelapi.stub.FuelApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPausedLooper
import org.robolectric.shadows.ShadowToast
import ru.prirario.mobile.payment.sdk.threeds.impl.activity.ChallengeActivity
import ru.selranex.dgismobile.GrymMobileActivity
import ru.selranex.dgismobile.gassdk.business.providers.config.SdkBuildConfigProviderImpl
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.core.providers.config.SdkBuildConfigProvider
import ru.selranex.dgismobile.gassdk.ui.GasSdkInitializer
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasFragmentPaymentNewCardBinding
import ru.selranex.dgismobile.gassdk.ui.di.GasSdkKoinAppHolder
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUiDispatcher
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.PaymentNewCardFragment
import ru.selranex.refuel.GasSdkWrapper
import threeds.acs.LocalAcs

/**
 * The native new-card form on the SDK started by the core: the card is typed into the masked
 * fields, checked, and paid through the SDK's card payment manager over the bank gateway of the
 * fuel API stand-in, with the 3-D Secure v2 challenge against the local ACS.
 */
@RunWith(RobolectricTestRunner::class)
class GasSdkNewCardFormTest {

    private val acs = LocalAcs("2.1.0", "3DS_LOA_SDK_BPBT_020100_00231")
    private lateinit var server: FuelApiServer
    private lateinit var launcherController: ActivityController<GrymMobileActivity>
    private val launcher get() = launcherController.get()
    private lateinit var form: PaymentNewCardFragment

    @Before
    fun setUp() {
        server = FuelApiServer().addStation("st1", "Fuel Station 1", "1 Main Street",
            arrayOf(arrayOf("ai95", "AI-95", "95", "50.0")), arrayOf(arrayOf("c1", "1", "ai95")))
            .setAcs(acs, LocalAcs.Screen("01", "1234", null)).start()
        SdkBuildConfigProviderImpl.baseUrlDev = server.baseUrl()
        launcherController = Robolectric.buildActivity(GrymMobileActivity::class.java).setup()
        GasSdkWrapper(5L).startDialog(GasSdkCardCryptogramTest.CONFIG, "st1")
        // The bank's root certificate is a build setting; the local ACS's root stands for it.
        GasSdkKoinAppHolder.koinApp.koin.loadModules(listOf(module {
            single<SdkBuildConfigProvider> {
                object : SdkBuildConfigProvider by SdkBuildConfigProviderImpl {
                    override val bankCardCertificate: String = acs.rootCertificatePem
                }
            }
        }), allowOverride = true)
        form = PaymentNewCardFragment.newInstance()
        form.show(launcher.supportFragmentManager, PaymentNewCardFragment.TAG)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        // Destroyed first, so that an answer still on its way finds no screen of a closed SDK.
        launcherController.pause().stop().destroy()
        GasSdkInitializer.close()
        server.stop()
        acs.close()
    }

    private val views get() = SdkGasFragmentPaymentNewCardBinding.bind(form.requireView())

    private fun EditText.warned() = compoundDrawables[2] != null

    private fun type(field: EditText, text: String) {
        field.requestFocus()
        field.setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Shadow.extract<ShadowPausedLooper>(Looper.getMainLooper()).poll(1_000)
        }
        throw AssertionError("no $what; requests: ${server.requests()}")
    }

    @Test
    fun cardTypedInTheFormIsPaidThroughThreeDSecureAndAdded() {
        type(views.cardNumberInput, "4111111111111111")
        type(views.cardExpireDateInput, "1230")
        type(views.cardCodeInput, "123")
        assertEquals("4111 1111 1111 1111", views.cardNumberInput.text.toString())
        assertEquals("12/30", views.cardExpireDateInput.text.toString())

        acs.holdAnswers()
        views.payButton.performClick()
        idleUntil("3-D Secure challenge") { shadowOf(launcher).peekNextStartedActivity() != null }
        val challenge = Robolectric.buildActivity(ChallengeActivity::class.java,
            shadowOf(launcher).nextStartedActivity).setup().get()
        acs.releaseAnswers()
        idleUntil("text screen") {
            challenge.supportFragmentManager.fragments.size == 1 &&
                challenge.challengeType == ChallengeType.SINGLE_TEXT_INPUT
        }
        challenge.typeTextChallengeValue("1234")
        challenge.clickSubmitButton()

        idleUntil("added card") { ShadowToast.getTextOfLatestToast() == "The card was added" }
        val card = server.cards().single()
        assertEquals("411111XXXXXX1111", card.getString("maskedNumber"))
        val order = GasSdkKoinAppHolder.koinApp.koin.get<GasOrderUiDispatcher>().value
        assertEquals(card.getString("id"), (order.paymentVariant as PaymentVariant.Card).id)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(launcher.supportFragmentManager.findFragmentByTag(PaymentNewCardFragment.TAG))

        // A new form starts blank: the earlier payment's result doesn't close it.
        PaymentNewCardFragment.newInstance().show(launcher.supportFragmentManager, PaymentNewCardFragment.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(launcher.supportFragmentManager.findFragmentByTag(PaymentNewCardFragment.TAG)!!.isAdded)
    }

    @Test
    fun invalidFieldsShowTheirErrorsAndPayNothing() {
        views.payButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(views.cardNumberInput.warned() && views.cardExpireDateInput.warned() && views.cardCodeInput.warned())

        // Typing hides the error until the field is checked again: on leaving it, or on pay.
        type(views.cardNumberInput, "2200 0000 0000 0004")
        assertFalse(views.cardNumberInput.warned())
        type(views.cardExpireDateInput, "0120")
        assertTrue("a Mir card is refused on leaving the field", views.cardNumberInput.warned())
        type(views.cardCodeInput, "12")
        assertTrue("expired", views.cardExpireDateInput.warned())
        views.payButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(views.cardCodeInput.warned())
        assertTrue(server.requests().none { it.contains("bindings") || it.startsWith("POST /payment/") })
    }

    @Test
    fun aPaymentThatFailsIsReportedAndKeepsTheForm() {
        type(views.cardNumberInput, "4111111111111111")
        type(views.cardExpireDateInput, "1230")
        type(views.cardCodeInput, "123")
        server.stop()

        views.payButton.performClick()
        idleUntil("error") { ShadowToast.getTextOfLatestToast() == "The card was not added" }
        assertTrue(form.isAdded)
    }

    companion object {
        /** As in ThreeDSTest: the JDK's key store type reads the CA store under SpongyCastle. */
        @JvmStatic
        @BeforeClass
        fun jvmTrustStore() {
            System.setProperty("javax.net.ssl.trustStoreType", "JKS")
        }
    }
}
