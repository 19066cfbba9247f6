package ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.ji.SectionItem

/**
 * Компонент ячейки для вывода сообщений о краудфандинге.
 *
 * @property id идентификатор сообщения
 * @property title Заголовок сообщения
 * @property messageText Текст сообщения
 * @property messageDate Дата/время сообщения
 * @property iconUrl URL-адрес изображения ячейки.
 */
@Serializable
@SerialName("CrowdfundingCell")
data class KSWebViewCrowdfundingCell(
    val id: String,
    val type: String = "crowdfundingCell",
    val title: String,
    val messageText: String?,
    val messageDate: String?,
    val iconUrl: String?
) : SectionItem
