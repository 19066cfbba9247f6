/*
 * Contract for domain requests that convert themselves into a network-layer DataRequest subtype.
 */
package modern.payments.crossoversdk.domain.model.request

import modern.payments.crossoversdk.data.network.model.request.DataRequest

interface BaseRequest<T> where T : DataRequest {
    fun toDataRequest(): T
}
