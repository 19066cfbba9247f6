package ru.selranex.dgismobile.gassdk.core.models.order.amount

import kotlinx.serialization.Serializable

/**
 * Sealed: a when over FullTank, Money and Tank is exhaustive.
 */
@Serializable
sealed class FuelAmountSuggestion {
    /**
     * Заезд на полный бак.
     */
    @Serializable
    data object FullTank : FuelAmountSuggestion()

    /**
     * Заправка на определённую сумму.
     */
    @Serializable
    data class Money(val money: Double) : FuelAmountSuggestion() {
        /**
         * Empty companion lets extensions target Money.Companion; Tank has one too.
         */
        companion object
    }

    /**
     * Заправка определённого количество литров.
     */
    @Serializable
    data class Tank(val litres: Double) : FuelAmountSuggestion() {
        companion object
    }
}
