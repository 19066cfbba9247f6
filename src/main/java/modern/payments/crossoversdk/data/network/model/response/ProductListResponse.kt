/*
 * Holds a list of short products plus optional pagination, null by default.
 */
package modern.payments.crossoversdk.data.network.model.response

data class ProductListResponse(
    val products: List<ShortProduct>,
    val pagination: CatalogPagination? = null
)
