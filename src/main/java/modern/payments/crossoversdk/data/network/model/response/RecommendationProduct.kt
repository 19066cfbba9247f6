/*
 * Describes one recommended product; only id, name and price must be given.
 */
package modern.payments.crossoversdk.data.network.model.response

data class RecommendationProduct(
    val id: String,
    val name: String,
    val price: Long,
    val imageUrl: String? = null,
    val unitOfMeasurement: String? = null,
    val timeToPrepare: Int? = null
)
