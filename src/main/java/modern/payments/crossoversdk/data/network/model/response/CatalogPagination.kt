/*
 * Holds catalog paging counters, each nullable and null by default.
 */
package modern.payments.crossoversdk.data.network.model.response

data class CatalogPagination(
    val currentPage: Int? = null,
    val totalPages: Int? = null,
    val totalItems: Int? = null,
    val itemsPerPage: Int? = null
) {
    /**
     * A missing currentPage or totalPages counts as the last chunk; otherwise page 3 of 3 is last
     * and page 2 of 3 is not.
     */
    val isLastChunk: Boolean get() = if (currentPage == null || totalPages == null) true else currentPage >= totalPages
}
