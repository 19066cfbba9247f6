package modern.payments.crossoversdk.presentation.pager

object AppConstants {
    /** Items per page of the paged lists; the repositories' default page size. */
    const val CLOUD_SERVICE_PRODUCTS_PAGE_LENGTH = 20
}
