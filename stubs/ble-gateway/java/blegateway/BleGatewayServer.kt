/*
 * Stand-in for the BLE payment SDK's servers: its remote config (terminal settings, feature
 * toggles, media) and the payment gateway that opens a session, signs the user in and lists the
 * user's cards with their payment tokens. A plain HTTP server on 127.0.0.1 at a port chosen at
 * start, reached through the SDK's mock-server setting (StagingConfig.mockServerUrl in
 * MOCK_SERVER mode). Billing: it hands out card tokens but charges nothing, so a payment stays
 * unpaid.
 */
package blegateway

import android.util.Base64
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

class BleGatewayServer : AutoCloseable {

    /** One card of the signed-in user: its name, its balance in kopecks and how many tokens it gets. */
    class Card(val name: String, val balance: Long, val tokenCount: Int = 2)

    /** The terminal's GATT service and its order characteristic, as the config gives them. */
    var serviceUuid = "0000fff0-0000-1000-8000-00805f9b34fb"
    var characteristicUuid = "0000fff1-0000-1000-8000-00805f9b34fb"

    /** The remote feature toggles by name. */
    val featureToggles = linkedMapOf("refreshToken" to true, "detectionBoarding" to true)

    /** Whether a new session says that the user's refresh token may be used. */
    @Volatile
    var refreshTokenIsActive = true

    val cards = ArrayList<Card>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val sessions = HashMap<String, Boolean>()
    private val refreshTokens = HashMap<String, String>()
    private val requests = ArrayList<String>()

    /** Base URL of both the config and the gateway. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    /** Issues a refresh token and its key id, as a past sign-in would have stored them. */
    @Synchronized
    fun issueRefreshToken(): Pair<String, String> {
        val token = UUID.randomUUID().toString()
        val keyId = UUID.randomUUID().toString()
        refreshTokens[token] = keyId
        return token to keyId
    }

    /** The paths requested so far, in order. */
    @Synchronized
    fun requests(): List<String> = ArrayList(requests)

    override fun close() = server.stop(0)

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        requests += path
        val body = exchange.requestBody.readBytes().decodeToString()
        when {
            path == "/sdk-gateway/v1/bleConfigAndroid" -> reply(exchange, 200, config())
            path.startsWith("/media/") -> reply(exchange, 200, path)
            path == "/sessionId" -> reply(exchange, 200, newSession())
            path == "/auth" -> auth(exchange, JSONObject(body))
            path == "/listTokens" -> listTokens(exchange, JSONObject(body))
            else -> reply(exchange, 404, "")
        }
    }

    private fun config(): String {
        val ble = JSONObject()
            .put("serviceUUID", serviceUuid)
            .put("characteristicUUID", characteristicUuid)
            .put("serviceCharacteristicUUID", characteristicUuid)
            .put("hintTerminalInfo", JSONArray())
            .put("terminalInfo", JSONArray().put(JSONObject().put("model", "any").put("rssi", -70)))
            .put("deviceInfo", JSONArray())
            .put("kalmanFilter", JSONObject().put("processNoise", 0.01).put("measurementNoise", 3).put("initialError", 1))
            .put("manufactureData", "")
            .put("maxPartLength", 180)
            .put("targetRSSI", -70)
            .put("terminalNeedHelpRSSI", -80)
            .put("terminalNeedHelpTimeInterval", 10)
            .put("timeout", 30)
        val media = { name: String -> "${url}media/$name" }
        val client = JSONObject()
            .put("videoContent", JSONObject().put("errorUrl", media("error.mp4")).put("paymentUrl", media("payment.mp4"))
                .put("successUrl", media("success.mp4")).put("terminalUrl", media("terminal.mp4")))
            .put("boarding", JSONObject().put("boardingImage", "boarding.png")
                .put("detectionBoardingImage", "detection.png").put("numberDetectionPerDay", 3)
                .put("detectionBoardingTitle", "Pay at the pump").put("detectionBoardingSubtitle", "From your phone"))
            .put("featureToggles", JSONArray(featureToggles.map { (name, on) -> JSONObject().put("name", name).put("value", on) }))
            .put("sslPins", JSONArray())
            .put("staticStrings", JSONObject())
        return JSONObject().put("bleSettings", ble).put("clientSettings", client).toString()
    }

    private fun newSession(): String {
        val sessionId = UUID.randomUUID().toString()
        sessions[sessionId] = false
        return JSONObject()
            .put("state", UUID.randomUUID().toString())
            .put("sessionId", sessionId)
            .put("clientId", "ble-sdk")
            .put("clientIdPhone", "ble-sdk-phone")
            .put("nonce", UUID.randomUUID().toString())
            .put("codeChallengeMethod", "S256")
            .put("codeChallenge", UUID.randomUUID().toString())
            .put("scope", "openid")
            .put("refreshTokenIsActive", refreshTokenIsActive)
            .toString()
    }

    /**
     * Signs the session in with the bank's code, or with a refresh token the gateway issued (sent
     * back as cookies); a bank sign-in sets a new refresh token.
     */
    private fun auth(exchange: HttpExchange, request: JSONObject) {
        val sessionId = request.optString("sessionId")
        if (sessionId !in sessions) return reply(exchange, 401, "")
        val cookies = exchange.requestHeaders["Cookie"].orEmpty()
            .flatMap { it.split(';') }
            .associate { it.substringBefore('=').trim() to it.substringAfter('=', "").trim() }
        val byRefresh = cookies["refreshToken"]?.let { refreshTokens[it] } == cookies["keyId"] && cookies["keyId"] != null
        val byBank = !request.isNull("authCode") && request.optString("authCode").isNotEmpty()
        if (!byRefresh && !byBank) return reply(exchange, 401, "")
        sessions[sessionId] = true
        if (byBank) {
            val (token, keyId) = issueRefreshToken()
            exchange.responseHeaders.add("Set-Cookie", "refreshToken=$token; Path=/")
            exchange.responseHeaders.add("Set-Cookie", "keyId=$keyId; Path=/")
        }
        reply(exchange, 200, JSONObject().put("sessionId", sessionId).toString())
    }

    private fun listTokens(exchange: HttpExchange, request: JSONObject) {
        if (sessions[request.optString("sessionId")] != true) return reply(exchange, 401, "")
        val tools = JSONArray()
        cards.forEachIndexed { index, card ->
            val tokens = (1..card.tokenCount).map { atc -> token(card, index, atc) }
            tools.put(
                JSONObject()
                    .put("productName", card.name)
                    .put("paymentId", index + 1)
                    .put("paymentSourceType", "CARD")
                    .put("financialProductId", "product-${index + 1}")
                    .put("cardNumber", "•• ${1000 + index}")
                    .put("paymentSystemType", "MIR")
                    .put("amountData", JSONObject().put("amount", card.balance).put("currency", "643"))
                    .put("paymentTokens", tokens.joinToString("\",\"", "[\"", "\"]"))
            )
        }
        reply(exchange, 200, JSONObject().put("paymentTools", tools).put("pagination", JSONObject().put("totalPages", 1)).toString())
    }

    /** A signed-token-shaped string whose middle part carries the card's sub, counter and token. */
    private fun token(card: Card, index: Int, atc: Int): String {
        val payload = JSONObject().put("sub", "card-${index + 1}").put("atc", atc).put("token", "token-${index + 1}-$atc-${card.name}")
        val encode = { text: String -> Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP) }
        return "${encode("{\"alg\":\"none\"}")}.${encode(payload.toString())}.sig"
    }

    private fun reply(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }
}
