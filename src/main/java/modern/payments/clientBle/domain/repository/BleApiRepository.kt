package modern.payments.clientBle.domain.repository

import modern.payments.clientBle.domain.model.request.GetAuthModelParams
import modern.payments.clientBle.domain.model.request.GetListTokensModelParams
import modern.payments.clientBle.domain.model.request.GetSessionIdModelParams
import modern.payments.clientBle.domain.model.response.AuthModel
import modern.payments.clientBle.domain.model.response.ListTokensModel
import modern.payments.clientBle.domain.model.response.SessionIdModel
import modern.payments.clientBle.domain.util.Result

/**
 * Repository for the BLE API.
 *
 * This interface defines the contract for the BLE API repository.
 *
 */
interface BleApiRepository {

    /**
     * Retrieves the authorization model.
     *
     * @param getAuthModelParams Parameters required for retrieving the authorization model.
     * @return Result containing the authorization model response or an error.
     */
    suspend fun getAuth(getAuthModelParams: GetAuthModelParams): Result<AuthModel>

    /**
     * Retrieves a list of tokens.
     *
     * @param getListTokensModelParams Parameters required for retrieving a list of tokens.
     * @return Result containing the list of tokens or an error.
     */
    suspend fun getListTokens(getListTokensModelParams: GetListTokensModelParams): Result<ListTokensModel>

    /**
     * Retrieves a session ID using the given sessionId request parameters.
     *
     * @param getSessionIdModelParams Parameters required to retrieve the session ID.
     * @return Result containing the session ID model or an error.
     */
    suspend fun getSessionId(getSessionIdModelParams: GetSessionIdModelParams): Result<SessionIdModel>
}
