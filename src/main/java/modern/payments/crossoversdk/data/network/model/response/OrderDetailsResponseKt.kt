/*
 * Converts an OrderDetailsResponse into the presentation OrderDetailsModel: the order header is
 * flattened into a ShortOrder, and each cart line becomes a ProductInOrder in the same order. The
 * JvmName annotation fixes the class name that Java callers see for these top-level functions.
 */
@file:JvmName("OrderDetailsResponseKt")

package modern.payments.crossoversdk.data.network.model.response

import modern.payments.crossoversdk.presentation.model.OrderDetailsModel
import modern.payments.crossoversdk.presentation.model.ProductInOrder
import modern.payments.crossoversdk.presentation.model.ShortOrder
import modern.payments.crossoversdk.util.extension.convertToArgbInt

/**
 * The second ShortOrder argument is passed by position as null. A missing merchant name becomes an
 * empty string, while logo and address stay null. The header's totalAmount is copied from the
 * response, not summed from the cart lines.
 */
internal fun OrderDetailsResponse.mapToOrderDetails(): OrderDetailsModel {
    // totalItems sums units, not lines: quantities 2 and 3 give 5, and an empty cart gives 0. Each
    // totalAmount is costPrice times quantity, e.g. 250 × 3 = 750.
    return OrderDetailsModel(
        shortOrder = ShortOrder(
            orderId = orderId,
            null,
            orderTime = orderTime,
            merchantName = merchantInfo.name ?: "",
            merchantLogo = merchantInfo.logoUrl,
            merchantAddress = merchantInfo.address,
            verificationCode = verificationCode,
            status = status.text,
            statusColor = status.color.convertToArgbInt(),
            totalItems = cart.sumOf { productInOrder -> productInOrder.quantity },
            totalAmount = totalAmount,
            comment = comment,
        ),
        products = cart.map { cartProductEntity ->
            ProductInOrder(
                productLogoUrl = cartProductEntity.imageUrl,
                productName = cartProductEntity.name,
                price = cartProductEntity.costPrice,
                totalAmount = cartProductEntity.costPrice * cartProductEntity.quantity,
                count = cartProductEntity.quantity,
                unitOfMeasurement = cartProductEntity.unitOfMeasurement,
            )
        }
    )
}
