@file:JvmName("OrderDetailsResponseKt")

package modern.payments.crossoversdk.data.network.model.response

import modern.payments.crossoversdk.presentation.model.OrderDetailsModel
import modern.payments.crossoversdk.presentation.model.ProductInOrder
import modern.payments.crossoversdk.presentation.model.ShortOrder
import modern.payments.crossoversdk.util.extension.convertToArgbInt

/**
 * totalAmount is passed through as received, not recomputed from the cart. A missing merchant name
 * becomes an empty string, while logo and address stay nullable.
 */
internal fun OrderDetailsResponse.mapToOrderDetails(): OrderDetailsModel {
    // itemsCount sums units, not lines: quantities 2 and 3 give 5, and an empty cart gives 0. Each
    // totalPrice is costPrice times quantity, e.g. 250 × 3 = 750.
    return OrderDetailsModel(
        order = ShortOrder(
            id = orderId,
            null,
            createdAt = orderTime,
            merchantName = merchantInfo.name ?: "",
            merchantLogoUrl = merchantInfo.logoUrl,
            merchantAddress = merchantInfo.address,
            verificationCode = verificationCode,
            statusText = status.text,
            statusColor = convertToArgbInt(status.color),
            itemsCount = cart.sumOf { productInOrder -> productInOrder.quantity },
            totalAmount = totalAmount,
            comment = comment,
        ),
        products = cart.map { cartProductEntity ->
            ProductInOrder(
                imageUrl = cartProductEntity.imageUrl,
                name = cartProductEntity.name,
                costPrice = cartProductEntity.costPrice,
                totalPrice = cartProductEntity.costPrice * cartProductEntity.quantity,
                quantity = cartProductEntity.quantity,
                unitOfMeasurement = cartProductEntity.unitOfMeasurement,
            )
        }
    )
}
