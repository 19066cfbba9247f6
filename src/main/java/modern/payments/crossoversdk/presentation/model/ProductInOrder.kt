/*
 * Plain non-parcelable holder for one order line: name, price, count, total, optional logo and
 * unit.
 */
package modern.payments.crossoversdk.presentation.model

data class ProductInOrder(
    val productLogoUrl: String?,
    val productName: String,
    val price: Long,
    val totalAmount: Long,
    val count: Int,
    val unitOfMeasurement: String? = null
)
