package ru.selranex.ai.agent.integration.analytics

import ru.tordabex.mobile.core.assistantb2c.sdk.analytics.AnalyticsEvent
import org.json.JSONObject
import ru.selranex.logging.Log

/**
 * Реализация [AnalyticsPlugin]: передаёт [AnalyticsEvent] в нативную аналитику.
 */
internal class AnalyticsPluginImpl : AnalyticsPlugin {

    /**
     * Колбэк для отправки события в нативную аналитику.
     * Если null — событие только логируется.
     * Параметр — сериализованное в JSON событие [AnalyticsEvent].
     */
    @Volatile
    var nativeAnalyticsHandler: ((String) -> Unit)? = null

    override fun dispatch(event: AnalyticsEvent) {
        // The field is read once, so a handler cleared from another thread between the null check
        // and the call cannot cause a null dereference.
        val handler = nativeAnalyticsHandler
        val json = JSONObject(
            mapOf(
                "name" to event.name,
                "params" to event.params,
                "isSensitive" to event.isSensitive
            )
        ).toString()
        // Without a handler the event is only logged as a warning, using its toString rather than
        // the JSON.
        if (handler != null) {
            handler.invoke(json)
        } else {
            Log.w(TAG, "Analytics event (not dispatched to native): $event")
        }
    }

    companion object {
        private const val TAG = "Grym/AI/AnalyticsPluginImpl"
    }
}
