package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard

/**
 *  Стадии для привязки карты.
 * */
sealed interface BindingStage {
    /**
     * Стадия получения Url.
     * */
    object ReceivingUrl : BindingStage

    /**
     * Стадия проверки карты.
     * */
    object CardVerification : BindingStage
}
