/*
 * Passes token list parameters straight to BleApiRepository.getListTokens and returns its Result
 * as is, adding no validation, mapping or dispatcher switch.
 */
package modern.payments.clientBle.domain.usecase

import modern.payments.clientBle.domain.model.request.GetListTokensModelParams
import modern.payments.clientBle.domain.model.response.ListTokensModel
import modern.payments.clientBle.domain.repository.BleApiRepository
import modern.payments.clientBle.domain.util.Result

/**
 * Use-case class for getting a list of tokens from the BLE API.
 *
 */
class GetListTokensModelUseCase(
    private val bleApiRepository: BleApiRepository,
) {
    /**
     * Because invoke is an operator, the use case is called like a function, e.g.
     * getListTokensModelUseCase(params).
     */
    suspend operator fun invoke(getListTokensModelParams: GetListTokensModelParams): Result<ListTokensModel> {
        return bleApiRepository.getListTokens(getListTokensModelParams)
    }
}
