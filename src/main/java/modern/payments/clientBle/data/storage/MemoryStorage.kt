/*
 * Declares in-memory holders for the session id, auth and token-list responses. Each of these may
 * be null. It also holds a paymentScenario, which is never null, and a clear() operation.
 */
package modern.payments.clientBle.data.storage

import modern.payments.clientBle.domain.model.PaymentScenario
import modern.payments.clientBle.domain.model.response.AuthModel
import modern.payments.clientBle.domain.model.response.ListTokensModel
import modern.payments.clientBle.domain.model.response.SessionIdModel

interface MemoryStorage {
  var sessionIdModel: SessionIdModel?
  var authModel: AuthModel?
  var listTokensModel: ListTokensModel?

  /** Сценарий иницаилизации покупки. */
  var paymentScenario: PaymentScenario

  fun clear()
}
