/*
 * Declares shared merchant state: the current merchant data as an observable flow that may hold
 * null, an optional result callback, and a mutable local session id.
 */
package modern.payments.clientBle.domain.provider

import kotlinx.coroutines.flow.StateFlow

import modern.payments.clientBle.api.BleSdkResult
import modern.payments.clientBle.domain.model.MerchantInitialData

interface MerchantDataProvider {

    val merchantData : StateFlow<MerchantInitialData?>

    val resultCallback: ((BleSdkResult) -> Unit)?

    var localSessionId: String

    fun updateMerchant(merchantData: MerchantInitialData, resultCallback: (BleSdkResult) -> Unit)

    fun clearMerchantData()
}
