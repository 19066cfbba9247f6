/*
 * Holds the current merchant data, the result callback that belongs to it, and a local session id.
 * updateMerchant sets the data and callback together, and clearMerchantData resets both.
 */
package modern.payments.clientBle.data.provider

import kotlin.Unit

import kotlinx.coroutines.flow.StateFlow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import modern.payments.clientBle.api.BleSdkResult
import modern.payments.clientBle.domain.model.MerchantInitialData
import modern.payments.clientBle.domain.provider.MerchantDataProvider

/**
 * Реализация провайдера данных мерчанта
 */
internal class MerchantDataProviderImpl : MerchantDataProvider {
    /**
     * Starts as null, so collectors see null until the first updateMerchant.
     */
    private val _merchantData: MutableStateFlow<MerchantInitialData?> = MutableStateFlow(null)
    override val merchantData: StateFlow<MerchantInitialData?> = _merchantData.asStateFlow()
    private var _resultCallback:  ((BleSdkResult) -> Unit)? = null

    /**
     * Starts empty, and clearMerchantData does not reset it.
     */
    override var localSessionId: String = ""
        get() = field
        set(value) {
            field = value
        }

    override fun updateMerchant(
        merchantData: MerchantInitialData,
        resultCallback: (BleSdkResult) -> Unit
    ) {
        // StateFlow compares values by equality, so passing data equal to the current value emits
        // nothing to collectors.
        _merchantData.value = merchantData
        this._resultCallback = resultCallback
    }

    /**
     * Resets the data and the callback together, so resultCallback returns null until the next
     * updateMerchant.
     */
    override fun clearMerchantData() {
        _merchantData.value = null
        _resultCallback = null
    }

    override val resultCallback: ((BleSdkResult) -> Unit)? get() = _resultCallback
}
