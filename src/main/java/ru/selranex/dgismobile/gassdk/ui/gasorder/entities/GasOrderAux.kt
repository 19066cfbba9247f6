package ru.selranex.dgismobile.gassdk.ui.gasorder.entities

/**
 * Дополнительные данные для создания заказа
 */
data class GasOrderAux(
    /**
     * Электронная почта пользователя
     */
    var email: String? = null,
    /**
     * Был ли уже показан топлайн
     */
    var isToplineShowed: Boolean = false,
    /**
     * Идёт ли загрузка данных заказа
     */
    var isLoading: Boolean = false,
)
