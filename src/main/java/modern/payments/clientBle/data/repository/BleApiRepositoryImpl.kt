/*
 * Fetches auth, token list and session id models, returning the copy held in memoryStorage when
 * there is one and otherwise calling the API through callApiWithResult. That helper gets a label,
 * the network call, a mapper to the domain model and a callback that receives the mapped model,
 * which here stores it in memory. Token lists also save one chosen card through cardDataManager,
 * and they are cached only when such a card is found.
 */
package modern.payments.clientBle.data.repository

import modern.payments.clientBle.data.network.api.BleApi
import modern.payments.clientBle.data.network.model.request.toRequest
import modern.payments.clientBle.data.network.model.response.toModel
import modern.payments.clientBle.data.repository.util.callApiWithResult
import modern.payments.clientBle.data.storage.MemoryStorage
import modern.payments.clientBle.domain.manager.CardDataManager
import modern.payments.clientBle.domain.model.request.GetAuthModelParams
import modern.payments.clientBle.domain.model.request.GetListTokensModelParams
import modern.payments.clientBle.domain.model.request.GetSessionIdModelParams
import modern.payments.clientBle.domain.model.response.AuthModel
import modern.payments.clientBle.domain.model.response.ListTokensModel
import modern.payments.clientBle.domain.model.response.SessionIdModel
import modern.payments.clientBle.domain.repository.BleApiRepository
import modern.payments.clientBle.domain.util.Result

/**
 * Stored models are returned as they are, whatever params a later call passes, so the API is
 * called only while the matching memoryStorage field is null.
 */
internal class BleApiRepositoryImpl(
    private val bleApi: BleApi,
    private val memoryStorage: MemoryStorage,
    private val cardDataManager: CardDataManager
) : BleApiRepository {

    override suspend fun getAuth(getAuthModelParams: GetAuthModelParams): Result<AuthModel> {
        val authModel = memoryStorage.authModel
        return if (authModel != null) {
            Result.Success(authModel)
        } else {
            callApiWithResult(
                "auth",
                { bleApi.auth(getAuthModelParams.toRequest()) },
                { it.toModel() },
                { memoryStorage.authModel = it }
            )
        }
    }

    /**
     * The mapper merges the response with the card tokens cardDataManager already holds, passed as
     * cashedCard.
     */
    override suspend fun getListTokens(getListTokensModelParams: GetListTokensModelParams): Result<ListTokensModel> {
        val listTokensModel = memoryStorage.listTokensModel
        return if (listTokensModel != null) {
            Result.Success(listTokensModel)
        } else {
            callApiWithResult(
                "tokens",
                { bleApi.listTokens(getListTokensModelParams.toRequest()) },
                { it.toModel(cashedCard = cardDataManager.getCardTokens()) },
                {
                    // Prefer the priority card, otherwise fall back to the first one
                    val cardTokens = it.paymentTools?.firstOrNull { card -> card.priorityCard == true }
                        ?: it.paymentTools?.firstOrNull()

                    // With a null or empty paymentTools list nothing is saved and the model stays
                    // uncached, so the next call reaches the API again; a list with no priority
                    // card saves its first entry.
                    if (cardTokens != null) {
                        cardDataManager.saveCardTokens(cardTokens)
                        memoryStorage.listTokensModel = it
                    }
                }
            )
        }

    }

    override suspend fun getSessionId(getSessionIdModelParams: GetSessionIdModelParams): Result<SessionIdModel> {
        val sessionIdModel = memoryStorage.sessionIdModel
        return if (sessionIdModel != null) {
            Result.Success(sessionIdModel)
        } else {
            // Unlike the other two calls, this one passes a fifth callback that sets the stored
            // session id back to null.
            callApiWithResult(
                "session",
                { bleApi.sessionId(getSessionIdModelParams.toRequest()) },
                { it.toModel() },
                { memoryStorage.sessionIdModel = it },
                { memoryStorage.sessionIdModel = null }
            )
        }
    }

}
