package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.widget.WidgetParams

/**
 * Параметры для отображения KS Виджета товаров
 */
@Serializable
public data class KSWidgetStoreParams(
    /**
     * URL-адрес для получения данных о товарах
     */
    val baseUrl: String,

    /**
     * Параметр из URL-адреса для получения данных о товарах
     */
    val containerFileName: String,
) : WidgetParams
