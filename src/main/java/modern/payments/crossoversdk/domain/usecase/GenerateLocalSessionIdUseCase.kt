/*
 * Stores the first 12 characters of generateUUID32Sym's output, uppercased, as the local session
 * id, replacing any earlier one.
 */
package modern.payments.crossoversdk.domain.usecase

import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.util.generateUUID32Sym

class GenerateLocalSessionIdUseCase(
    private val settings: COSettingRepository
) {
    operator fun invoke() {
        val localSessionId = generateUUID32Sym().take(12).uppercase()
        settings.localSessionId = localSessionId
    }
}
