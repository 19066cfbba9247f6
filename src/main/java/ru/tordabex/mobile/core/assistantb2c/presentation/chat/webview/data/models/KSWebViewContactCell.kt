package ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.ji.SectionItem

/**
 * Ячейка `ContactCell`.
 *
 * @property id идентификатор контакта
 * @property title имя контакта
 * @property isBankClient Показывает, что контакт - клиент банка.
 * @property shortCut Символьный код контакта.
 * @property iconUrl ссылка на изображение аватара контакта.
 */
@Serializable
@SerialName("ContactCell")
data class KSWebViewContactCell(
    val id: String,
    val type: String = "contactCell",
    val title: String,
    val isBankClient: Boolean,
    val iconUrl: String?,
    @SerialName("shortTitle") val shortCut: String
) : SectionItem
