/*
 * Wraps each catalog, order and merchant call of COCatalogDataSource in a Result, so callers get
 * Success or Failure instead of exceptions or raw responses. Every method follows the same path.
 * The data source call runs on Dispatchers.IO. Any thrown exception other than cancellation
 * becomes a Failure, with I/O errors wrapped in NetworkError. A returned response is then sorted
 * by its success flag and body: success with a body gives Success, success without a body gives
 * MissingResponseBodyException, and anything else has its error body and status code turned into
 * an exception by toApiException. The class keeps no state beyond the data source.
 */
package modern.payments.crossoversdk.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLHandshakeException

import modern.payments.crossoversdk.data.network.readErrorBody
import modern.payments.crossoversdk.data.network.model.request.RecommendationsRequest
import modern.payments.crossoversdk.data.network.model.response.MerchantResponse
import modern.payments.crossoversdk.data.network.model.response.OrderListDto
import modern.payments.crossoversdk.data.network.model.response.ProductDetail
import modern.payments.crossoversdk.data.network.model.response.ProductListResponse
import modern.payments.crossoversdk.data.network.model.response.RecommendationsResponse
import modern.payments.crossoversdk.data.network.model.response.RegCartOrderResponse
import modern.payments.crossoversdk.data.network.model.response.mapToOrderDetails
import modern.payments.crossoversdk.data.repository.common.toApiException
import modern.payments.crossoversdk.data.source.COCatalogDataSource
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.domain.model.request.CreateOrderRequest
import modern.payments.crossoversdk.domain.repository.CatalogRepository
import modern.payments.crossoversdk.presentation.model.OrderDetailsModel
import modern.payments.crossoversdk.util.exception.MissingResponseBodyException
import modern.payments.crossoversdk.util.exception.NetworkError

/**
 * Implements CatalogRepository over the single COCatalogDataSource given at construction; all
 * network work is delegated to it.
 */
internal class CatalogRepositoryImpl(
    private val dataSource: COCatalogDataSource
) : CatalogRepository {

    /**
     * Sends a new order built from the domain request and returns the registered cart order from
     * the response body.
     */
    override suspend fun createOrder(
        request: CreateOrderRequest
    ): Result<RegCartOrderResponse> {
        // The try is an expression whose value is the data source's response; the catch branches
        // either rethrow or return from the function, so the let block below only ever receives a
        // response.
        return try {
            // toDataRequest runs inside the IO block, so an exception while converting the request
            // is caught below like a network failure.
            withContext(Dispatchers.IO) { dataSource.createOrder(request.toDataRequest()) }
        } catch (cancellation: CancellationException) {
            // Rethrown so coroutine cancellation keeps propagating; without this branch the
            // Throwable catch would turn a cancelled call into a Failure result.
            throw cancellation
        } catch (throwable: Throwable) {
            // Connection-level failures are reported as NetworkError
            val mapped = when (throwable) {
                is javax.net.ssl.SSLHandshakeException,
                is SocketTimeoutException,
                is IOException -> NetworkError(throwable)
                else -> throwable
            }
            // Returns from createOrder itself, not only from the catch block, so no response
            // handling runs after an exception.
            return Result.Failure(mapped)
        }.let { apiResponse ->
            val body = apiResponse.body()
            // Both successful cases are checked before else, so only responses whose raw result is
            // not successful reach the error-body path.
            when {
                // A successful status with a null body, such as an empty reply, is still a
                // failure; the exception carries the expected type name, here
                // RegCartOrderResponse.
                apiResponse.raw().isSuccessful && body == null ->
                    Result.Failure(MissingResponseBodyException(RegCartOrderResponse::class.java.name))

                apiResponse.raw().isSuccessful && body != null ->
                    Result.Success(body)

                else -> {
                    // The error payload read here and the raw status code (for example 404) are
                    // combined by toApiException into the Failure's exception.
                    val errorBody = apiResponse.readErrorBody()
                    Result.Failure(
                        errorBody.toApiException(
                            apiResponse.raw().code
                        )
                    )
                }
            }
        }
    }


    /**
     * Fetches one page of the crossover catalog for a point; a null categoryId, page and limit are
     * forwarded unchanged, so paging rules are left to the data source.
     */
    override suspend fun getCrossoverCatalog(
        pointId: String,
        categoryId: String?,
        page: Int,
        limit: Int
    ): Result<ProductListResponse> {
        return try {
            withContext(Dispatchers.IO) { dataSource.getCrossoverCatalog(pointId, categoryId, page, limit) }
        } catch (cancellation: CancellationException) {
            // Cancellation must escape here too, or a cancelled catalog load would be reported to
            // the caller as a Failure.
            throw cancellation
        } catch (throwable: Throwable) {
            // Any IOException subtype, including timeouts and TLS handshake failures, is wrapped
            // in NetworkError; other throwables, such as runtime errors from the data source, go
            // into Failure unchanged.
            val mapped = when (throwable) {
                is javax.net.ssl.SSLHandshakeException,
                is SocketTimeoutException,
                is IOException -> NetworkError(throwable)
                else -> throwable
            }
            return Result.Failure(mapped)
        }.let { apiResponse ->
            val body = apiResponse.body()
            when {
                // Guards against a successful reply that carries no ProductListResponse body.
                apiResponse.raw().isSuccessful && body == null ->
                    Result.Failure(MissingResponseBodyException(ProductListResponse::class.java.name))

                apiResponse.raw().isSuccessful && body != null ->
                    Result.Success(body)

                else -> {
                    val errorBody = apiResponse.readErrorBody()
                    Result.Failure(
                        errorBody.toApiException(apiResponse.raw().code)
                    )
                }
            }
        }
    }

    /**
     * Passes the recommendations request unchanged to the data source and returns the decoded
     * body.
     */
    override suspend fun getCrossoverRecommendations(
        request: RecommendationsRequest
    ): Result<RecommendationsResponse> {
        return try {
            withContext(Dispatchers.IO) { dataSource.getCrossoverRecommendations(request) }
        } catch (cancellation: CancellationException) {
            // Keeps cancellation of the calling coroutine visible to the caller instead of
            // converting it to a result.
            throw cancellation
        } catch (throwable: Throwable) {
            val mapped = when (throwable) {
                is javax.net.ssl.SSLHandshakeException,
                is SocketTimeoutException,
                is IOException -> NetworkError(throwable)
                else -> throwable
            }
            return Result.Failure(mapped)
        }.let { apiResponse ->
            val body = apiResponse.body()
            when {
                // The type name in the exception identifies which call returned an empty
                // successful reply.
                apiResponse.raw().isSuccessful && body == null ->
                    Result.Failure(MissingResponseBodyException(RecommendationsResponse::class.java.name))

                apiResponse.raw().isSuccessful && body != null ->
                    Result.Success(body)

                else -> {
                    val errorBody = apiResponse.readErrorBody()
                    Result.Failure(
                        errorBody.toApiException(apiResponse.raw().code)
                    )
                }
            }
        }
    }

    /**
     * Loads one order and, unlike the other methods, returns a presentation model: the body is
     * converted with mapToOrderDetails before wrapping.
     */
    override suspend fun getOrderDetail(orderId: String): Result<OrderDetailsModel> {
        return try {
            withContext(Dispatchers.IO) { dataSource.getOrderDetail(orderId) }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            val mapped = when (throwable) {
                is javax.net.ssl.SSLHandshakeException,
                is SocketTimeoutException,
                is IOException -> NetworkError(throwable)
                else -> throwable
            }
            return Result.Failure(mapped)
        }.let { apiResponse ->
            val body = apiResponse.body()
            when {
                // A missing body is reported under OrderDetailsModel, the mapped type, not under
                // the type of the response body.
                apiResponse.raw().isSuccessful && body == null ->
                    Result.Failure(MissingResponseBodyException(OrderDetailsModel::class.java.name))

                apiResponse.raw().isSuccessful && body != null -> {
                    // The mapping runs outside the try, so an exception thrown here reaches the
                    // caller rather than becoming a Failure.
                    val presentation = body.mapToOrderDetails()
                    Result.Success(presentation)
                }

                else -> {
                    val errorBody = apiResponse.readErrorBody()
                    Result.Failure(
                        errorBody.toApiException(apiResponse.raw().code)
                    )
                }
            }
        }
    }

    /**
     * Fetches a page of orders for subId; a null extBranchId, page and limit are forwarded as
     * given.
     */
    override suspend fun getOrderList(
        subId: String,
        extBranchId: String?,
        page: Int,
        limit: Int
    ): Result<OrderListDto> {
        return try {
            withContext(Dispatchers.IO) { dataSource.getOrderList(subId, extBranchId, page, limit) }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            // The same classification as the other calls: I/O failures become NetworkError,
            // everything else stays as thrown.
            val mapped = when (throwable) {
                is javax.net.ssl.SSLHandshakeException,
                is SocketTimeoutException,
                is IOException -> NetworkError(throwable)
                else -> throwable
            }
            return Result.Failure(mapped)
        }.let { apiResponse ->
            val body = apiResponse.body()
            when {
                apiResponse.raw().isSuccessful && body == null ->
                    Result.Failure(MissingResponseBodyException(OrderListDto::class.java.name))

                apiResponse.raw().isSuccessful && body != null -> {
                    Result.Success(body)
                }

                else -> {
                    val errorBody = apiResponse.readErrorBody()
                    Result.Failure(
                        errorBody.toApiException(apiResponse.raw().code)
                    )
                }
            }
        }
    }

    /**
     * Loads the detail of one product by id and returns the body as received.
     */
    override suspend fun getProductDetail(productId: String): Result<ProductDetail> {
        return try {
            withContext(Dispatchers.IO) { dataSource.getProductDetail(productId) }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            val mapped = when (throwable) {
                is javax.net.ssl.SSLHandshakeException,
                is SocketTimeoutException,
                is IOException -> NetworkError(throwable)
                else -> throwable
            }
            return Result.Failure(mapped)
        }.let { apiResponse ->
            val body = apiResponse.body()
            when {
                // A successful reply without a ProductDetail body becomes a Failure naming that
                // type.
                apiResponse.raw().isSuccessful && body == null ->
                    Result.Failure(MissingResponseBodyException(ProductDetail::class.java.name))

                apiResponse.raw().isSuccessful && body != null ->
                    Result.Success(body)

                else -> {
                    val errorBody = apiResponse.readErrorBody()
                    Result.Failure(
                        errorBody.toApiException(apiResponse.raw().code)
                    )
                }
            }
        }
    }

    /**
     * Loads merchant information for an external branch id.
     */
    override suspend fun merchantInfo(extBranchId: String): Result<MerchantResponse> {
        return try {
            withContext(Dispatchers.IO) { dataSource.merchantInfo(extBranchId) }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            val mapped = when (throwable) {
                is javax.net.ssl.SSLHandshakeException,
                is SocketTimeoutException,
                is IOException -> NetworkError(throwable)
                else -> throwable
            }
            return Result.Failure(mapped)
        }.let { apiResponse ->
            val body = apiResponse.body()
            when {
                apiResponse.raw().isSuccessful && body == null ->
                    Result.Failure(MissingResponseBodyException(MerchantResponse::class.java.name))

                apiResponse.raw().isSuccessful && body != null ->
                    Result.Success(body)

                else -> {
                    // Only replies whose raw result is not successful reach this branch; their
                    // status code decides the exception that toApiException builds.
                    val errorBody = apiResponse.readErrorBody()
                    Result.Failure(
                        errorBody.toApiException(apiResponse.raw().code)
                    )
                }
            }
        }
    }
}
