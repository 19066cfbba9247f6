package ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.ji.SectionItem

/**
 * Класс ячейки с историей операций
 *
 * @property id Уникальный идентификатор элемента
 * @property primaryTitle Заголовок операции
 * @property primaryTitleSuffix Суффикс основного заголовка
 * @property secondaryTitle Вторичный заголовок операции
 * @property secondaryTitleSuffix Суффикс вторичного заголовка
 * @property subtitle Описание операции
 * @property subtitleMaxLines Максимальное значение строк подзаголовка (значение по умолчанию - 1)
 * @property tipsText Текст "Чаевых"
 * @property amountText Значение операции
 * @property statusText Текст статуса операции
 * @property status Статус операции
 * @property showActionButton Отображает кнопку действия
 * @property showRepeatButton Показывает кнопку повтора операции
 * @property showShoppingListIcon Показывает значок списка покупок
 * @property commissionText Комиссия операции
 * @property actionButtonText Текст кнопки действия
 * @property badgeUrl URL-адрес изображения значка
 * @property badgeAccessibilityValue Описание значка для accessibility
 * @property incomeBonusText Размер начисленного бонуса
 * @property incomeAccessibility Описание начисленного бонуса для accessibility
 * @property outcomeBonusText Размер списанного бонуса
 * @property outcomeAccessibility Описание списанного бонуса для accessibility
 * @property delayedIncomeBonusText Размер отложенного начисления бонуса
 * @property delayedIncomeAccessibility Описание отложенного начисления бонуса для accessibility
 * @property iconUrl URL-адрес иконки в ячейке
 */
@Serializable
@SerialName("OperationHistoryItemCell")
data class KSWebViewOperationHistoryDataItem(
    val id: String,
    @Required val type: String = "operationHistoryItemCell",
    val primaryTitle: String,
    val primaryTitleSuffix: String?,
    val secondaryTitle: String?,
    val secondaryTitleSuffix: String?,
    val subtitle: String = "",
    val subtitleMaxLines: Int = 1,
    val tipsText: String?,
    val amountText: String?,
    val statusText: String?,
    val status: String,
    @SerialName("hasActionButton") val showActionButton: Boolean = false,
    @SerialName("hasRepeatButton") val showRepeatButton: Boolean = false,
    @SerialName("hasShoppingListIcon") val showShoppingListIcon: Boolean = false,
    val commissionText: String?,
    val actionButtonText: String?,
    val badgeUrl: String?,
    @SerialName("badgeAccessibilityText") val badgeAccessibilityValue: String = "",
    val incomeBonusText: String?,
    @SerialName("incomeBonusAccessibilityText") val incomeAccessibility: String = "",
    val outcomeBonusText: String?,
    @SerialName("outcomeBonusAccessibilityText") val outcomeAccessibility: String = "",
    val delayedIncomeBonusText: String?,
    @SerialName("delayedIncomeBonusAccessibilityText") val delayedIncomeAccessibility: String = "",
    val iconUrl: String?
) : SectionItem
