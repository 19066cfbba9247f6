/*
 * Product category model: id is required, name defaults to empty and size to zero.
 */
package modern.payments.crossoversdk.data.network.model.response

data class ProductCategory(
    val id: String,
    val name: String? = "",
    val size: Int? = 0
)
