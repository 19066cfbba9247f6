/*
 * Product detail model: id, name and a Long price are required, and the descriptive text fields
 * default to null.
 */
package modern.payments.crossoversdk.data.network.model.response

data class ProductDetail(
    val id: String,
    val name: String,
    val price: Long,
    val description: String? = null,
    val imageUrl: String? = null,
    val unitOfMeasurement: String? = null,
    val specifications: String? = null
)
