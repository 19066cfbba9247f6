package ru.melrano.sdakit.paylibdigital.impl.stub.di

import android.app.Activity
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import ru.melrano.sdakit.paylibdigital.api.domain.DigitalAvailability
import ru.melrano.sdakit.paylibdigital.api.domain.DigitalPayment
import ru.melrano.sdakit.paylibdigital.api.entity.ConsumingFailReason
import ru.melrano.sdakit.paylibdigital.api.entity.ConsumingState
import ru.melrano.sdakit.paylibdigital.api.entity.PaymentFailReason
import ru.melrano.sdakit.paylibdigital.api.entity.PaymentState
import ru.melrano.sdakit.paylibdigital.api.entity.ProductInfo
import ru.melrano.sdakit.paylibdigital.api.entity.PurchaseInfo

/**
 * Digital purchases of the build without a store billing library: they are not available, and a
 * payment or consumption that is started anyway ends as disabled.
 */
@Module
internal object PaylibDigitalModule {

    @Provides
    fun digitalAvailability(): DigitalAvailability = object : DigitalAvailability {
        override fun isDigitalPaymentAvailable(): Boolean = false
    }

    @Provides
    fun digitalPayment(): DigitalPayment = object : DigitalPayment {
        override fun beginPayment(activity: Activity, product: ProductInfo): Flow<PaymentState> =
            flowOf(PaymentState.Started, PaymentState.Failed(PaymentFailReason.Disabled))

        override fun consumePurchase(purchase: PurchaseInfo): Flow<ConsumingState> =
            flowOf(ConsumingState.Started, ConsumingState.Failed(ConsumingFailReason.Disabled))
    }
}
