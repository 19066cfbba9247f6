/*
 * Keeps the session, auth and token-list models plus the payment scenario in plain fields, so they
 * live only as long as this instance. clear puts every field back to its starting value, either
 * null or PaymentScenario.Default.
 */
package modern.payments.clientBle.data.storage.impl

import modern.payments.clientBle.data.storage.MemoryStorage
import modern.payments.clientBle.domain.model.PaymentScenario
import modern.payments.clientBle.domain.model.response.AuthModel
import modern.payments.clientBle.domain.model.response.ListTokensModel
import modern.payments.clientBle.domain.model.response.SessionIdModel

internal class MemoryStorageImpl : MemoryStorage {
    override var sessionIdModel: SessionIdModel? = null
    override var authModel: AuthModel? = null
    override var listTokensModel: ListTokensModel? = null
    override var paymentScenario: PaymentScenario = PaymentScenario.Default

    override fun clear() {
        sessionIdModel = null
        authModel = null
        listTokensModel = null
        paymentScenario = PaymentScenario.Default
    }
}
