/*
 * Serves gas order operations to the rest of the SDK by forwarding each call to the network
 * service, with two additions. One createOrder overload builds the new-order request from separate
 * fields and adds client data, reading the app instance id from the config provider when it is
 * first needed. pollOrderResult delivers polling failures as a Result whose error is always an
 * SdkGasException, instead of as thrown exceptions. The repo keeps no order state of its own.
 */
package ru.selranex.dgismobile.gassdk.repo.gasorder

import com.github.kittinunf.result.Result
import com.github.kittinunf.result.mapError
import ru.selranex.dgismobile.gassdk.core.utils.extensions.resultOf
import ru.selranex.dgismobile.gassdk.core.errors.SdkGasException
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrder
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderCalculate
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderCalculateRequest
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderNewRequest
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderRequest
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderRequestClient
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderShortPage
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.core.network.services.gasorder.GasOrderNetworkService
import ru.selranex.dgismobile.gassdk.core.providers.config.AppConfigProvider
import ru.selranex.dgismobile.gassdk.core.repo.gasoder.GasOrderRepo

/**
 * Implements GasOrderRepo and also GasOrderNetworkService by Kotlin delegation, so any service
 * member not overridden here is forwarded to the injected service unchanged.
 */
class GasOrderRepoImpl(
    private val gasOrderNetworkService: GasOrderNetworkService,
    private val appConfigProvider: AppConfigProvider,
) : GasOrderRepo, GasOrderNetworkService by gasOrderNetworkService {

    /**
     * Read from the config provider on first access only, then reused for every later order this
     * repo creates.
     */
    private val appInstanceId by lazy { appConfigProvider.appInstanceId }

    /**
     * The caller's request is sent as it is; unlike the overload below, no client data is added
     * here.
     */
    override suspend fun createOrder(request: GasOrderNewRequest): GasOrder =
        gasOrderNetworkService.createOrder(request)

    /**
     * Packs the fields into a GasOrderNewRequest and attaches client data: the receipt email, which
     * may be null, and appInstanceId.
     */
    override suspend fun createOrder(
        stationId: String,
        columnId: String,
        fuelId: String,
        request: GasOrderRequest,
        paymentVariant: PaymentVariant,
        email: String?,
    ): GasOrder =
        gasOrderNetworkService.createOrder(
            GasOrderNewRequest(
                stationId = stationId,
                columnId = columnId,
                fuelId = fuelId,
                request = request,
                payment = paymentVariant,
                client = GasOrderRequestClient(email, appInstanceId),
            )
        )

    override suspend fun calculateOrder(request: GasOrderCalculateRequest): GasOrderCalculate =
        gasOrderNetworkService.calculateOrder(request)

    override suspend fun cancelOrder(orderId: String): GasOrder =
        gasOrderNetworkService.cancelOrder(orderId)

    /**
     * A null from the service is returned to the caller unchanged.
     */
    override suspend fun getActiveOrder(): GasOrder? =
        gasOrderNetworkService.getActiveOrder()

    override suspend fun getOrder(orderId: String): GasOrder =
        gasOrderNetworkService.getOrder(orderId)

    /**
     * page and pageSize are passed through unchanged; this repo applies no bounds or defaults.
     */
    override suspend fun getOrderPage(page: Int, pageSize: Int): GasOrderShortPage =
        gasOrderNetworkService.getOrderPage(page, pageSize)

    /**
     * Failures from the service reach the caller as thrown exceptions. pollOrderResult returns
     * them as a Result instead.
     */
    override suspend fun pollOrder(orderId: String, lastStage: String): GasOrder =
        gasOrderNetworkService.pollOrder(orderId, lastStage)

    // Failures that are not already an SdkGasException get wrapped into one.
    override suspend fun pollOrderResult(idOrder: String, stage: String): Result<GasOrder, SdkGasException> =
        resultOf { gasOrderNetworkService.pollOrder(idOrder, stage) }.mapError { e ->
            if (e is SdkGasException) e else SdkGasException(e)
        }

}
