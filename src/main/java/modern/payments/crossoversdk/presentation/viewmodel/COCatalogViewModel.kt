/*
 * Backs a product catalog screen: it keeps the selected category and cart total as a view state,
 * exposes a paged product list and a recommendations list, and turns user actions into cart
 * repository calls, reducer navigation intents or one-shot events. The repository cart flow is
 * collected eagerly into cachedCart, and the cart products and total amount are derived from it.
 * Both lists are rebuilt whenever the cart changes so each item shows its current cart quantity.
 * Recommendations are requested once, at construction. Metric events are forwarded to
 * catalogScreenEvent.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import modern.payments.crossoversdk.data.metrics.events.CatalogScreenEvent
import modern.payments.crossoversdk.data.network.model.response.MerchantResponse
import modern.payments.crossoversdk.data.network.model.response.ProductCategory
import modern.payments.crossoversdk.data.network.model.response.ProductListResponse
import modern.payments.crossoversdk.data.network.model.response.ShortProduct
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.domain.model.cart.CartDetails
import modern.payments.crossoversdk.domain.model.cart.CartProduct
import modern.payments.crossoversdk.domain.model.response.FeatureName
import modern.payments.crossoversdk.domain.model.response.isFeatureEnabled
import modern.payments.crossoversdk.domain.reducer.COSdkAction
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.domain.repository.ConfigRepository
import modern.payments.crossoversdk.domain.repository.ProductsInCartRepository
import modern.payments.crossoversdk.domain.state.OutcomeState
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.domain.usecase.GetCatalogProductsUseCase
import modern.payments.crossoversdk.domain.usecase.GetRecommendationsUseCase
import modern.payments.crossoversdk.presentation.pager.createPager
import modern.payments.crossoversdk.presentation.pager.products.ProductDataSource
import modern.payments.crossoversdk.util.event.Event

internal class COCatalogViewModel(
    private val sdkReducer: COSdkReducer,
    cacheStorage: COSdkStorage,
    private val configRepository: ConfigRepository,
    private val productsInCartRepository: ProductsInCartRepository,
    private val getProductsUseCase: GetCatalogProductsUseCase,
    private val getRecommendationsUseCase: GetRecommendationsUseCase,

    private val catalogScreenEvent: CatalogScreenEvent,
) : ViewModel() {

    /**
     * Immutable snapshot rendered by the screen; merchantInfo never changes after construction,
     * and selectedCategory is null when the merchant has no categories or an unknown id was
     * chosen.
     */
    data class COCatalogState(
        val merchantInfo: MerchantResponse?,
        val selectedCategory: ProductCategory?,
        val cartAmount: Long
    ) {
        companion object {
            /**
             * Preselects the first merchant category; a null merchant or an empty category list
             * gives a null category, and the amount starts at 0 until the cart flow emits.
             */
            fun defaultInstance(from: MerchantResponse?) = COCatalogState(
                merchantInfo = from,
                selectedCategory = from?.category?.firstOrNull(),
                cartAmount = 0
            )
        }
    }

    /**
     * Merchant data is read from storage once, so getCategoryList, updateCategory and viewState
     * all work from this snapshot.
     */
    private val initState = COCatalogState.defaultInstance(cacheStorage.merchantDataNullable)

    /**
     * Drives both viewState and the category that getProductDataSource loads.
     */
    private val _selectedCategory = MutableStateFlow<ProductCategory?>(initState.selectedCategory)

    /**
     * Started eagerly so the cart is tracked from construction; CartDetails() is the value until
     * the repository first emits.
     */
    private val cachedCart = productsInCartRepository.cartFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, CartDetails())

    private val _recommendations = MutableStateFlow<List<CartProduct>?>(null)
    /**
     * Null means recommendations are not loaded yet, so this turns true once a list is assigned,
     * even an empty one.
     */
    val recommendationLoaded = _recommendations.map { it != null }
        .stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * With no replay, events emitted while nothing collects are dropped.
     */
    private val _event = MutableSharedFlow<Event<CatalogEvent>>()
    val event: SharedFlow<Event<CatalogEvent>> =
        _event.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    /**
     * Started lazily, so cart.value stays the empty list until something first collects it, and
     * handleMetricEvent reads that value.
     */
    private val cart = cachedCart.map { it.products }
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /**
     * Rebuilt when either the category or the cart total changes; for example, picking category B
     * while the total is 500 gives COCatalogState(merchant, B, 500).
     */
    val viewState: StateFlow<COCatalogState> = combine(
        _selectedCategory,
        cachedCart.map { it.totalAmount }
            .distinctUntilChanged()
    ) { selectedCategory: ProductCategory?, cartAmount: Long ->
        COCatalogState(
            initState.merchantInfo,
            selectedCategory,
            cartAmount
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, initState)

    /**
     * Recommendations are fetched only here, with no retry.
     */
    init {
        viewModelScope.launch { loadRecommendations() }
    }

    /**
     * Returns the exception only for Result.Failure; any other result gives null.
     */
    private fun failureResultOrNull(result: Result<ProductListResponse>): Throwable? =
        (result as? Result.Failure<ProductListResponse>)?.exception

    /**
     * Получает источник данных для загрузки продуктов из каталога.
     * */
    fun getProductDataSource(): ProductDataSource {
        // Read once per call, so each data source keeps the category that was selected when it was
        // created.
        val categoryId = _selectedCategory.value?.id

        return ProductDataSource(
            getProductsUseCase = getProductsUseCase,
            categoryId = categoryId,
            loadResultCallback = { result ->
                catalogScreenEvent.catalogCategoryShown(
                    categoryId.toString(),
                    failureResultOrNull(result).toString()
                )
            }
        )
    }

    /**
     * Lazy, so the pager is not built until first access. Each item's quantity is replaced with
     * the matching cart entry's quantity, or null if the product is not in the cart. For example,
     * item 42 with quantity null becomes quantity 3 while the cart holds 3 of it, and goes back to
     * null once it is removed.
     */
    val combinedDataList: Flow<PagingData<CartProduct>> by lazy {
        paginatedDataFlow.combine(cart) { pagingData, cartList ->
            pagingData.map {
                val cartProduct = cartList.firstOrNull { p -> p.product.id == it.product.id }
                // Items are copied only when their quantity differs, so unchanged items keep the
                // same instance.
                if (it.quantity != cartProduct?.quantity) it.copy(quantity = cartProduct?.quantity) else it
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, PagingData.empty())
    }

    /**
     * Emits nothing until recommendations are loaded, then applies the same cart-quantity overlay
     * as the paged list; the empty list is the value until then.
     */
    val recommendations = combine(
        flow = _recommendations.filterNotNull(),
        flow2 = cart,
    ) { rec, cart ->
        rec.map {
            val cartProduct = cart.firstOrNull { p -> p.product.id == it.product.id }
            if (it.quantity != cartProduct?.quantity) it.copy(quantity = cartProduct?.quantity) else it
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /**
     * Lazy, and reached only through combinedDataList's initializer, so its position below that
     * property does not matter.
     */
    private val paginatedDataFlow by lazy {
        // The factory lambda calls getProductDataSource, which picks up the category selected at
        // that moment.
        createPager(viewModelScope) {
            getProductDataSource()
        }
    }

    /**
     * Wraps each returned entry in a CartProduct with no quantity, and the overlay fills
     * quantities in later.
     */
    private suspend fun loadRecommendations() {
        val productIds = getRecommendationsUseCase.invoke()

        val cartProducts = productIds.map { CartProduct(it) }

        _recommendations.value = cartProducts
    }

    private fun openProductDetails(product: ShortProduct, source: ProductDetailsSource) {
        // When the SHOW_PRODUCT_DETAILS feature is off in the current config, the tap is silently
        // ignored.
        if (configRepository.sdkConfigFlow.value.isFeatureEnabled(FeatureName.SHOW_PRODUCT_DETAILS)) {
            viewModelScope.launch {
                _event.emit(Event(CatalogEvent.ShowProductDetails(product, source)))
            }
        }
    }

    private fun updateCategory(categoryId: String) {
        // Clicking the current category again does nothing and sends no event. An id missing from
        // the merchant categories sets the category to null, and the event then carries null.
        if (_selectedCategory.value?.id != categoryId) {
            val category = initState.merchantInfo?.category?.firstOrNull { it.id == categoryId }
            _selectedCategory.value = category

            viewModelScope.launch {
                _event.emit(Event(CatalogEvent.CategoryUpdateEvent(category)))
            }
        }
    }

    /**
     * Cart actions change the repository, whose cartFlow then updates viewState and both lists;
     * navigation actions go to the SDK reducer.
     */
    fun dispatch(action: CatalogAction) {
        when (action) {
            is AddProductToCart -> productsInCartRepository.addProduct(action.product)
            is CategoryClick -> updateCategory(action.categoryId)
            is DecreaseProductCountInCart -> productsInCartRepository.decreaseProductCount(action.productId)
            is OpenProductDetail -> openProductDetails(action.product, action.source)

            BackClick -> sdkReducer.intent(COSdkAction.BackAction)

            // Accepted but has no effect.
            ShowAllRecommendations -> {
                // Ignored
            }

            GoToCartClick -> sdkReducer.intent(
                COSdkAction.ShowScreenAction(OutcomeState.CartScreen)
            )

            GoToEnterAmount -> sdkReducer.intent(
                COSdkAction.ShowScreenAction(OutcomeState.EnterSumScreen)
            )
        }
    }

    /**
     * Comes from the construction-time merchant snapshot; with no merchant it returns an empty
     * list.
     */
    fun getCategoryList() = initState.merchantInfo?.category ?: emptyList()


    /**
     * One-shot events, each wrapped in Event before emission.
     */
    internal sealed interface CatalogEvent {
        data class CategoryUpdateEvent(
            val category: ProductCategory?
        ) : CatalogEvent

        data class ShowProductDetails(
            val details: ShortProduct,
            val source: ProductDetailsSource,
        ) : CatalogEvent
    }


    /**
     * The implementations are declared as members of the view model rather than inside this
     * interface, and dispatch has a branch for each of them with no else.
     */
    internal sealed interface CatalogAction

    data object BackClick : CatalogAction


    data object ShowAllRecommendations : CatalogAction
    data object GoToCartClick : CatalogAction

    data class AddProductToCart(val product: ShortProduct) : CatalogAction

    data class DecreaseProductCountInCart(
        val productId: String
    ) : CatalogAction

    data object GoToEnterAmount : CatalogAction

    data class OpenProductDetail(
        val product: ShortProduct,
        val source: ProductDetailsSource,
    ) : CatalogAction

    data class CategoryClick(val categoryId: String) : CatalogAction


    /**
     * Counts use cart.value.size, which is the number of cart entries, not units, and is empty
     * until the cart flow is collected.
     */
    fun handleMetricEvent(metricEvent: CatalogMetricEvent) {
        when (metricEvent) {
            is CatalogMetricEvent.AddProductTapped -> {
                // A first add to an empty cart is logged as an add tap; otherwise it is logged as
                // a plus tap with the entry count, for example 2 when the cart holds two products.
                if (cart.value.isEmpty()) {
                    catalogScreenEvent.catalogAddTapped(
                        metricEvent.productId,
                        metricEvent.source,
                        metricEvent.recType
                    )
                } else catalogScreenEvent.catalogPlusTapped(
                    metricEvent.productId,
                    metricEvent.source,
                    cart.value.size,
                    metricEvent.recType
                )
            }

            is CatalogMetricEvent.CartTapped -> catalogScreenEvent.catalogCartTapped()
            is CatalogMetricEvent.CloseTapped -> catalogScreenEvent.catalogCloseTapped()
            is CatalogMetricEvent.MinusTapped -> catalogScreenEvent.catalogMinusTapped(
                metricEvent.productId,
                metricEvent.source,
                cart.value.size,
                metricEvent.recType
            )

            is CatalogMetricEvent.ShowOrdersTapped -> catalogScreenEvent.catalogShowOrdersTapped()
            is CatalogMetricEvent.Shown -> catalogScreenEvent.catalogShown(
                metricEvent.recommendationsEnabled
            )

            is CatalogMetricEvent.ProductTapped -> catalogScreenEvent.catalogProductTapped(
                metricEvent.productId
            )

            else -> {}
        }
    }
}
