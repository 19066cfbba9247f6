package modern.payments.clientBle.data.provider

import kotlin.Unit

import kotlinx.coroutines.flow.StateFlow

import me.D0_2
import me.m0_2
import me.o0_2
import me.t_2

import modern.payments.clientBle.api.BleSdkResult
import modern.payments.clientBle.domain.model.MerchantInitialData
import modern.payments.clientBle.domain.provider.MerchantDataProvider

/**
 * Реализация провайдера данных мерчанта
 */
internal class MerchantDataProviderImpl : MerchantDataProvider {
    private val _merchantData: m0_2<MerchantInitialData?> = t_2.c(null)
    override val merchantData: StateFlow<MerchantInitialData?> = o0_2(_merchantData)
    private var resultCallback:  ((BleSdkResult) -> Unit)? = null

    override var localSessionId: String = ""
        get() = field
        set(value) {
            field = value
        }

    /**
     * Replaces both the merchant data and the callback. The new data is emitted before the
     * callback is stored.
     */
    override fun updateMerchant(
        merchantData: MerchantInitialData,
        resultCallback: (BleSdkResult) -> Unit
    ) {
        (_merchantData as D0_2<MerchantInitialData?>).j(merchantData)
        this.resultCallback = resultCallback
    }

    /**
     * Resets the data and the callback together, so getResultCallback returns null until the next
     * updateMerchant.
     */
    override fun clearMerchantData() {
        (_merchantData as D0_2<MerchantInitialData?>).j(null)
        resultCallback = null
    }

    override val resultCallback: ((BleSdkResult) -> Unit)? get() = resultCallback
}
