/*
 * Wraps a non-null list of recommended products, with no other fields.
 */
package modern.payments.crossoversdk.data.network.model.response

data class RecommendationsResponse(
    val products: List<RecommendationProduct>
)
