package modern.payments.crossoversdk.presentation.pager.products
