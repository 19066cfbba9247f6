package ru.melrano.sdakit.paylibdigital.api.domain

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import ru.melrano.sdakit.paylibdigital.api.entity.ConsumingState
import ru.melrano.sdakit.paylibdigital.api.entity.PaymentState
import ru.melrano.sdakit.paylibdigital.api.entity.ProductInfo
import ru.melrano.sdakit.paylibdigital.api.entity.PurchaseInfo

/**
 * Digital payments API
 */
interface DigitalPayment {

    /**
     * Begin product payment
     */
    fun beginPayment(
        activity: Activity,
        product: ProductInfo
    ): Flow<PaymentState>

    /**
     * Consume previous purchased product
     */
    fun consumePurchase(purchase: PurchaseInfo): Flow<ConsumingState>
}
