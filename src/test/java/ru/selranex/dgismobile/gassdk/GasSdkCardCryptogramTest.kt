package ru.selranex.dgismobile.gassdk

import android.util.Base64
import fuelapi.stub.FuelApiServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.selranex.dgismobile.GrymMobileActivity
import ru.selranex.dgismobile.gassdk.business.providers.config.SdkBuildConfigProviderImpl
import ru.selranex.dgismobile.gassdk.core.payment.BankCard
import ru.selranex.dgismobile.gassdk.core.payment.BankCardGenerator
import ru.selranex.dgismobile.gassdk.ui.GasSdkInitializer
import ru.selranex.dgismobile.gassdk.ui.di.GasSdkKoinAppHolder
import ru.selranex.refuel.GasSdkWrapper
import java.security.KeyPair
import java.security.KeyPairGenerator
import javax.crypto.Cipher

/**
 * The card cryptogram of the 3-D Secure card payment: the SDK started by the core binds the bank
 * card generator (over the payment SDK core), which encrypts the card data with the bank's key
 * for CardPaymentManagerImpl.
 */
@RunWith(RobolectricTestRunner::class)
class GasSdkCardCryptogramTest {

    private lateinit var server: FuelApiServer
    private lateinit var generator: BankCardGenerator
    private val bankKeys: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private val pem = "-----BEGIN PUBLIC KEY-----\n" +
        Base64.encodeToString(bankKeys.public.encoded, Base64.DEFAULT) + "-----END PUBLIC KEY-----\n"

    @Before
    fun setUp() {
        server = FuelApiServer().addStation("st1", "Fuel Station 1", "1 Main Street",
            arrayOf(arrayOf("ai95", "AI-95", "95", "50.0")), arrayOf(arrayOf("c1", "1", "ai95"))).start()
        SdkBuildConfigProviderImpl.baseUrlDev = server.baseUrl()
        Robolectric.buildActivity(GrymMobileActivity::class.java).setup()
        GasSdkWrapper(5L).startDialog(CONFIG, "st1")
        generator = GasSdkKoinAppHolder.koinApp.koin.get()
    }

    @After
    fun tearDown() {
        GasSdkInitializer.close()
        server.stop()
    }

    private fun card(number: String, expiry: String, code: String) =
        BankCard(number, expiry, expiry.take(2).toInt(), expiry.takeLast(2).toInt(), code, "CARD HOLDER")

    companion object {
        const val CONFIG = "{\"environment\":{\"type\":\"DEV\"},\"isDebug\":false,\"apiKey\":\"key\"," +
            "\"deviceId\":\"device\",\"appInstanceId\":\"instance\",\"locale\":\"ru_RU\",\"sessionId\":\"session\"," +
            "\"sessionToken\":\"\",\"email\":\"driver@example.com\",\"appVersionName\":\"1.0\",\"appVersionCode\":1," +
            "\"isAnalyticRelease\":false,\"analyticsUserId\":\"user\"}"
    }

    @Test
    fun cardDataIsEncryptedForTheBank() {
        val token = generator.generateCardCryptogram(card("4111111111111111", "12/30", "123"), pem, "bank-order-7")

        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, bankKeys.private) }
        val data = JSONObject(String(cipher.doFinal(Base64.decode(token, Base64.DEFAULT))))
        assertEquals("bank-order-7", data.getString("orderId"))
        assertEquals("4111111111111111", data.getString("pan"))
        assertEquals("123", data.getString("cvc"))
        assertEquals("12/30", data.getString("expiry"))
    }

    @Test
    fun invalidCardDataGivesNoCryptogram() {
        val error = runCatching {
            generator.generateCardCryptogram(card("4111", "13/30", "12"), pem, "bank-order-7")
        }.exceptionOrNull()
        assertTrue(error is UnsupportedOperationException)
        assertEquals("{PAN=invalid, CVC=invalid, EXPIRY=invalid}", error!!.message)
    }

    @Test
    fun aKeyThatIsNoRsaKeyGivesNoCryptogram() {
        val error = runCatching {
            generator.generateCardCryptogram(card("4111111111111111", "12/30", "123"), "gateway-key", "bank-order-7")
        }.exceptionOrNull()
        assertEquals("{PUB_KEY=invalid}", error?.message)
    }
}
