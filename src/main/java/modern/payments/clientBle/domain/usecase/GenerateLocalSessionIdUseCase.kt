package modern.payments.clientBle.domain.usecase

import java.util.Locale

import modern.payments.clientBle.domain.provider.MerchantDataProvider
import modern.payments.clientBle.domain.util.Utils

/**
 * A use case class responsible for generating a local session id.
 */
class GenerateLocalSessionIdUseCase(private val merchantData: MerchantDataProvider) {
    operator fun invoke() {
        // Overwrites any previous localSessionId. Locale.ROOT keeps the upper-casing independent
        // of the device locale.
        val rqUID = Utils.generateRqUID32Sym().uppercase(Locale.ROOT)
        merchantData.localSessionId = rqUID
    }
}
