/*
 * Lists the navigation events of the gas order flow, grouped by screen under one sealed root.
 * Because the root is sealed, a when over NavEvent can be checked for exhaustiveness against these
 * groups. Most cases are singleton objects with no data.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.navigation

import android.content.Intent

sealed interface NavEvent {

    /**
     * Each case here is an object, so it has a single instance, and comparing two of them means
     * comparing references.
     */
    interface CheckOrderError : NavEvent {
        object BackToStart : CheckOrderError
        object InvalidEmail : CheckOrderError
        object Retry : CheckOrderError
        object Show : CheckOrderError
    }

    interface OrderPriceChanged : NavEvent {
        object Accept : OrderPriceChanged
        object Cancel : OrderPriceChanged
        object Show : OrderPriceChanged
    }

    interface OrderStatus : NavEvent {
        object Show : OrderStatus
    }

    interface PaymentVariant : NavEvent {
        object Show : PaymentVariant
    }

    interface Pay : NavEvent {
        object AddCard : Pay
        object CardLimit : Pay
        object GooglePay : Pay
        /**
         * The only payment case with a payload: it carries an Intent unchanged to whoever handles
         * it.
         */
        data class SberPay(val intent: Intent) : Pay
    }

    interface Rules : NavEvent {
        object Done : Rules
        object Show : Rules
    }

    interface Topline : NavEvent {
        object Done : Topline
        object Show : Topline
    }

    interface FullTank : NavEvent {
        /**
         * fullTank has no range check here. As a data class, two Done events with equal values
         * compare equal.
         */
        data class Done(val fullTank: Double) : FullTank
        object Show : FullTank
    }
}
