package ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.ji.SectionItem

/**
 * Простая ячейка с заголовком, подзаголовком и изображением.
 *
 * @property id идентификатор ячейки
 * @property title заголовок ячейки
 * @property subtitle подзаголовок ячейки
 * @property contentDescription строка описания доступности для подзаголовка
 * @property iconUrl ссылка на изображение ячейки
 * @property itemType тип элемента ячейки
 */
@Serializable
@SerialName("SimpleCell")
data class KSWebViewSimpleCell(
    val id: String,
    val type: String = "simpleCell",
    val title: String,
    val subtitle: String?,
    val contentDescription: String?,
    val iconUrl: String,
    val itemType: String?
) : SectionItem
