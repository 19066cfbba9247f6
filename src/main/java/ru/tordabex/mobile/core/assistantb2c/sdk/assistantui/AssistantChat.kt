package ru.tordabex.mobile.core.assistantb2c.sdk.assistantui

import ru.tordabex.mobile.core.assistantb2c.data.models.KSContextMessage
import ru.tordabex.mobile.core.assistantb2c.sdk.analytics.AnalyticsEvent
import ru.tordabex.mobile.core.assistantb2c.sdk.assistantsdk.AssistantSdk
import ru.tordabex.mobile.core.assistantb2c.sdk.http.ErrorResponse
import ru.tordabex.mobile.core.assistantb2c.sdk.http.HttpUrlHolder
import ru.tordabex.mobile.core.assistantb2c.sdk.http.JsonRequestBody
import ru.tordabex.mobile.core.assistantb2c.sdk.http.JsonResponseBodyFormat
import ru.tordabex.mobile.core.assistantb2c.sdk.http.PostRequestMethod
import ru.tordabex.mobile.core.assistantb2c.sdk.http.SuccessResponse
import ru.tordabex.mobile.core.assistantb2c.sdk.model.NetworkRequestHeaders

/**
 * One chat with the assistant's backend: each text goes, masked, to the router's "chat" path with
 * the launch's entry point, context and the chat id the backend gave; the answer's text and links
 * come back.
 */
class AssistantChat(val sdk: AssistantSdk) {
    class Answer(val text: String, val links: List<String>)

    var chatId: String? = null
        private set

    /** The answer, or null when the request failed (the host's error handler has seen it). */
    suspend fun send(text: String): Answer? {
        val session = checkNotNull(sdk.session) { "Assistant session is not initialized" }
        val launch = checkNotNull(sdk.launchConfig) { "Assistant is not launched" }
        val network = session.config.network
        val url = network.router.baseUrl.trimEnd('/') + "/chat"
        val body = linkedMapOf<String, Any?>(
            "entryPoint" to launch.entryPoint,
            "text" to (sdk.textMasker?.maskText(text) ?: text),
            "chatId" to chatId,
            "history" to launch.contextMessages.filterIsInstance<KSContextMessage>()
                .map { mapOf("text" to it.messageText, "isMine" to it.isMine) },
        )
        sdk.messageContextRepository.value.contextState.value?.let { body["context"] = it.contextJson }
        val headers = network.headerModifier(
            NetworkRequestHeaders(url, mapOf("User-Agent" to network.router.userAgentMarker), null)
        ).headers
        session.config.analytics.handler(AnalyticsEvent("assistant_message_sent", mapOf("entryPoint" to launch.entryPoint)))
        return when (val response = network.httpClient.execute<Map<*, *>>(
            HttpUrlHolder(url), PostRequestMethod(JsonRequestBody(body)), headers,
            JsonResponseBodyFormat(Map::class.java), network.timeouts,
        )) {
            is SuccessResponse -> {
                val answer = response.body as Map<*, *>
                chatId = answer["chatId"] as String?
                Answer(answer["text"] as String, (answer["links"] as List<*>?).orEmpty().map { it as String })
            }
            is ErrorResponse -> {
                network.errorHandler(response.exception)
                null
            }
            else -> null
        }
    }
}
