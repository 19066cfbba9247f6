package ru.selranex.refuel

import android.os.Looper
import com.nimbusds.jose.util.Base64
import com.ults.listeners.ChallengeType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPausedLooper
import fuelapi.stub.FuelApiServer
import org.koin.dsl.module
import ru.selranex.dgismobile.gassdk.business.managers.payment.threeds.CardPaymentManager
import ru.selranex.dgismobile.gassdk.ui.GasSdkInitializer
import ru.selranex.dgismobile.gassdk.ui.di.GasSdkKoinAppHolder
import ru.prirario.mobile.payment.sdk.threeds.impl.activity.ChallengeActivity
import ru.selranex.dgismobile.GrymMobileActivity
import ru.selranex.dgismobile.gassdk.business.managers.payment.threeds.CardPaymentManagerImpl
import ru.selranex.dgismobile.gassdk.business.managers.payment.threeds.CardPaymentResult
import ru.selranex.dgismobile.gassdk.business.managers.payment.threeds.CardPaymentResultDispatcher
import ru.selranex.dgismobile.gassdk.business.providers.config.SdkBuildConfigProviderImpl
import ru.selranex.dgismobile.gassdk.core.errors.NoInternetException
import ru.selranex.dgismobile.gassdk.core.models.payment.card.binding.CardBinding
import ru.selranex.dgismobile.gassdk.core.models.payment.card.binding.CardBindingStatus
import ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds.ThreeDSCardPaymentRequest
import ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds.ThreeDSCardPaymentResponse
import ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds.ThreeDSKeysResponse
import ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds.ThreeDSV2FinishResponse
import ru.selranex.dgismobile.gassdk.core.payment.BankCard
import ru.selranex.dgismobile.gassdk.core.payment.BankCardGenerator
import ru.selranex.dgismobile.gassdk.core.providers.config.SdkBuildConfigProvider
import ru.selranex.dgismobile.gassdk.core.repo.payment.PaymentRepo
import ru.selranex.dgismobile.gassdk.core.repo.userprofile.UserProfileRepo
import threeds.acs.LocalAcs
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec
import java.util.UUID

/**
 * A 3-D Secure v2 card payment: the fuel SDK started by the core (as GasSdkOrderFlowTest starts it)
 * gives its CardPaymentManager, which binds the card at the fuel API and pays through the bank
 * gateway of the DEV environment (both the fuel API stand-in on the loopback), the challenge runs in
 * the 3-D Secure SDK against the local ACS on 127.0.0.1, and the bound card is added. The error
 * paths build the manager by hand with the gateway's answers made here.
 */
@RunWith(RobolectricTestRunner::class)
class GasSdkCardPaymentTest {

    private val acs = LocalAcs("2.1.0", "3DS_LOA_SDK_BPBT_020100_00231")
    private val serverTransId = UUID.randomUUID().toString()
    private val requests = mutableListOf<ThreeDSCardPaymentRequest>()

    /** The bank gateway's part, answered from test code. */
    private val gateway = object : PaymentRepo {
        override suspend fun requireKeys() = ThreeDSKeysResponse("gateway-key", "RSA", null)

        override suspend fun checkCard(request: ThreeDSCardPaymentRequest): ThreeDSCardPaymentResponse {
            requests += request
            val dsKey = KeyPairGenerator.getInstance("EC")
                .apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair().public
            return ThreeDSCardPaymentResponse(
                is3DSVer2 = true,
                threeDSServerTransId = serverTransId,
                threeDSSDKKey = Base64.encode(dsKey.encoded).toString(),
            )
        }

        override suspend fun createRequestForThreeDS(request: ThreeDSCardPaymentRequest): ThreeDSCardPaymentResponse {
            requests += request
            return ThreeDSCardPaymentResponse(
                threeDSAcsTransactionId = acs.acsTransID,
                threeDSAcsRefNumber = "local-acs",
                threeDSAcsSignedContent = acs.startChallenge(
                    request.threeDSSDKEphemPubKey, LocalAcs.Screen("01", "1234", null)
                ),
            )
        }

        override suspend fun finishThreeDSV2(threeDSServerTransId: String) =
            ThreeDSV2FinishResponse(null, 0, null, null)
    }

    private val binding = CardBinding("binding-1", "md-order-1", "", CardBindingStatus.Payment, null)
    private val boundCards = mutableListOf<BankCard>()

    /** Only bindCard is reached before the 3DS step. */
    private val userProfile = java.lang.reflect.Proxy.newProxyInstance(
        UserProfileRepo::class.java.classLoader, arrayOf(UserProfileRepo::class.java)
    ) { _, method, args ->
        if (method.name == "bindCard") {
            boundCards += args[0] as BankCard
            binding
        } else throw UnsupportedOperationException(method.name)
    } as UserProfileRepo

    private val config = object : SdkBuildConfigProvider by SdkBuildConfigProviderImpl {
        override val bankCardCertificate: String = acs.rootCertificatePem
    }

    private val generator = object : BankCardGenerator {
        override fun generateCardCryptogram(card: BankCard, publicKey: String, data: String) =
            "cryptogram:$publicKey:$data:${card.number.takeLast(4)}"
    }

    private val dispatcher = CardPaymentResultDispatcher()

    @After
    fun tearDown() = acs.close()

    private fun idleUntil(what: String, dispatcher: CardPaymentResultDispatcher, done: () -> Boolean) {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            (Shadow.extract<ShadowPausedLooper>(Looper.getMainLooper())).poll(1_000)
        }
        throw AssertionError("no $what: ${dispatcher.value}")
    }

    @Test
    fun threeDSv2CardPaymentThroughTheSdkStartedByTheCore() {
        val server = FuelApiServer().addStation("st1", "Fuel Station 1", "1 Main Street",
            arrayOf(arrayOf("ai95", "AI-95", "95", "50.0")), arrayOf(arrayOf("c1", "1", "ai95")))
            .setAcs(acs, LocalAcs.Screen("01", "1234", null)).start()
        SdkBuildConfigProviderImpl.baseUrlDev = server.baseUrl()
        try {
            val launcher = Robolectric.buildActivity(GrymMobileActivity::class.java).setup().get()
            GasSdkWrapper(5L).startDialog(GasSdkOrderFlowTest.CONFIG, "st1")
            val koin = GasSdkKoinAppHolder.koinApp.koin
            // The bank's root certificate is a build setting; here the local ACS's root stands for it.
            koin.loadModules(listOf(module { single<SdkBuildConfigProvider> { config } }), allowOverride = true)
            val manager = koin.get<CardPaymentManager>()
            val results = koin.get<CardPaymentResultDispatcher>()

            acs.holdAnswers()
            runBlocking { manager.startBinding(launcher, "4111 1111 1111 1111", "12/30", "123") }
            val binding = (results.value as CardPaymentResult.BindingCompleted).bindingResult
            val challenge = Robolectric.buildActivity(ChallengeActivity::class.java,
                shadowOf(launcher).nextStartedActivity).setup().get()
            acs.releaseAnswers()
            idleUntil("text screen", results) {
                challenge.supportFragmentManager.fragments.size == 1 &&
                    challenge.challengeType == ChallengeType.SINGLE_TEXT_INPUT
            }
            challenge.typeTextChallengeValue("1234")
            challenge.clickSubmitButton()

            idleUntil("3DS result", results) { results.value is CardPaymentResult.ThreeDSV2Success }
            val success = results.value as CardPaymentResult.ThreeDSV2Success
            runBlocking { manager.finishThreeDSv2(binding, success.threeDSServerTransId) }

            val card = (results.value as CardPaymentResult.CardAdded).card
            assertEquals("411111XXXXXX1111", card.maskedNumber)
            assertEquals("card-${binding.id}", server.cards().single().getString("id"))
            assertTrue(server.requests().contains("POST /payment/rest/finish3dsVer2PaymentAnonymous.do"))
        } finally {
            GasSdkInitializer.close()
            server.stop()
        }
    }

    @Test
    fun missingKeyOrBadExpiryEndsWithOneErrorAndNoBinding() {
        val launcher = Robolectric.buildActivity(GrymMobileActivity::class.java).setup().get()
        val noKey = object : PaymentRepo by gateway {
            override suspend fun requireKeys() = ThreeDSKeysResponse(null, null, null)
        }
        runBlocking {
            CardPaymentManagerImpl(noKey, config, dispatcher, generator, userProfile)
                .startBinding(launcher, "4111 1111 1111 1111", "12/30", "123")
        }
        assertEquals(CardPaymentResult.GeneralError, dispatcher.value)
        assertTrue(boundCards.isEmpty())

        val other = CardPaymentResultDispatcher()
        runBlocking {
            CardPaymentManagerImpl(gateway, config, other, generator, userProfile)
                .startBinding(launcher, "4111 1111 1111 1111", "1230", "123")
        }
        assertEquals(CardPaymentResult.GeneralError, other.value)
        assertTrue(boundCards.isEmpty())
    }

    /**
     * The bank's 3-D Secure request fails once (no network), and the driver pays again with the same
     * manager: the second attempt opens the challenge, which the driver then cancels.
     */
    @Test
    fun aPaymentRetriedAfterAFailed3DSRequestOpensTheChallenge() {
        val launcher = Robolectric.buildActivity(GrymMobileActivity::class.java).setup().get()
        var networkDown = true
        val flaky = object : PaymentRepo by gateway {
            override suspend fun createRequestForThreeDS(request: ThreeDSCardPaymentRequest): ThreeDSCardPaymentResponse {
                if (networkDown) {
                    networkDown = false
                    throw NoInternetException(java.io.IOException("no network"))
                }
                return gateway.createRequestForThreeDS(request)
            }
        }
        val manager = CardPaymentManagerImpl(flaky, config, dispatcher, generator, userProfile)
        runBlocking { manager.startBinding(launcher, "4111 1111 1111 1111", "12/30", "123") }
        assertEquals(CardPaymentResult.NoInternetError, dispatcher.value)

        acs.holdAnswers()
        runBlocking { manager.startBinding(launcher, "4111 1111 1111 1111", "12/30", "123") }
        val started = shadowOf(launcher).nextStartedActivity
        assertEquals("${dispatcher.value}", ChallengeActivity::class.java.name, started?.component?.className)
        val challenge = Robolectric.buildActivity(ChallengeActivity::class.java, started).setup().get()
        acs.releaseAnswers()
        idleUntil("text screen", dispatcher) {
            challenge.supportFragmentManager.fragments.size == 1 &&
                challenge.challengeType == ChallengeType.SINGLE_TEXT_INPUT
        }
        challenge.clickCancelButton()
        idleUntil("cancel", dispatcher) { dispatcher.value == CardPaymentResult.GeneralError }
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
