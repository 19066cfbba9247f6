package ru.selranex.ai.agent.integration.analytics

import ru.tordabex.mobile.core.assistantb2c.sdk.analytics.AnalyticsEvent

/**
 * Интерфейс плагина аналитики.
 */
interface AnalyticsPlugin {

    /**
     * Обрабатывает одно аналитическое событие.
     *
     * @param event событие аналитики.
     */
    fun dispatch(event: AnalyticsEvent)
}
