package modern.payments.ble.data.repository

import android.util.Base64
import java.security.KeyFactory
import java.security.interfaces.ECPublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Collections
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeoutOrNull
import modern.payments.ble.api.model.BleInitConfig
import modern.payments.ble.crypto.CryptoManager
import modern.payments.ble.domain.TerminalRepository
import modern.payments.ble.domain.model.InternalOrderModel
import modern.payments.ble.domain.model.JWEPackage
import modern.payments.ble.exception.PublicKeyNotAvailableException
import modern.payments.ble.exception.SumNotAvailableException
import org.json.JSONObject

/**
 * Holds what the connected terminal sent and the payment parts queued for it.
 */
internal class TerminalRepositoryImpl(
    val cryptoManager: CryptoManager,
    val bleInitConfig: BleInitConfig,
) : TerminalRepository {

    @Volatile
    private var terminalData: JSONObject? = null

    private val partAcks = Channel<Unit>(Channel.CONFLATED)

    /**
     * Parts of the encrypted payment, in sending order.
     */
    val packages: MutableList<JWEPackage> = Collections.synchronizedList(mutableListOf())

    override fun onTerminalDataReceived(data: ByteArray) {
        terminalData = runCatching { JSONObject(String(data, Charsets.UTF_8)) }.getOrNull()
    }

    override fun onPartWritten() {
        partAcks.trySend(Unit)
    }

    fun getTerminalData(): InternalOrderModel {
        val data = terminalData ?: throw SumNotAvailableException("Terminal data was not received")
        val sum = data.optString(SUM_KEY).takeIf { it.isNotEmpty() }
            ?: throw SumNotAvailableException("Terminal data has no sum")
        val parameters = data.optJSONObject(PARAMETERS_KEY)?.let { json ->
            json.keys().asSequence().associateWith { json.getString(it) }
        }
        return InternalOrderModel(sum, parameters)
    }

    val publicKey: ECPublicKey
        get() {
            val encoded = terminalData?.optString(PUBLIC_KEY_KEY)?.takeIf { it.isNotEmpty() }
                ?: throw PublicKeyNotAvailableException("Terminal gave no public key")
            return runCatching {
                KeyFactory.getInstance("EC")
                    .generatePublic(X509EncodedKeySpec(Base64.decode(encoded, Base64.DEFAULT))) as ECPublicKey
            }.getOrElse { throw PublicKeyNotAvailableException("Terminal public key is invalid: $it") }
        }

    /**
     * Hands the parts from [index] on to [callback] one by one, waiting for the terminal to
     * acknowledge each before the next. The last call has isLastPart set.
     */
    suspend fun sendPaymentData(index: Int, callback: suspend (data: String?, isLastPart: Boolean) -> Unit) {
        val parts = packages.drop(index)
        parts.forEachIndexed { position, part ->
            val isLast = position == parts.lastIndex
            callback(part.message, isLast)
            if (!isLast) withTimeoutOrNull(PART_ACK_TIMEOUT_MILLIS) { partAcks.receive() }
        }
        packages.clear()
    }

    private companion object {
        const val SUM_KEY = "sum"
        const val PARAMETERS_KEY = "parameters"
        const val PUBLIC_KEY_KEY = "publicKey"
        const val PART_ACK_TIMEOUT_MILLIS = 3000L
    }
}
