/*
 * Holds the state of a product details screen. loadProductDetails pushes a short product into one
 * shared flow, and from that flow the full details are fetched and the matching cart entry is
 * tracked. Both derived flows start eagerly in the view model scope and stay null until the first
 * product is set. Cart changes go straight to the repository. Metric events go to the order
 * details event sink, using a cached cart snapshot and the error from the last load.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import modern.payments.crossoversdk.data.metrics.events.OrderDetailsEvent
import modern.payments.crossoversdk.data.metrics.model.AddToCartSource
import modern.payments.crossoversdk.data.network.model.response.ProductDetail
import modern.payments.crossoversdk.data.network.model.response.ShortProduct
import modern.payments.crossoversdk.domain.model.cart.CartDetails
import modern.payments.crossoversdk.domain.model.cart.CartProduct
import modern.payments.crossoversdk.domain.model.toKotlinResult
import modern.payments.crossoversdk.domain.repository.ProductsInCartRepository
import modern.payments.crossoversdk.domain.usecase.GetProductDetailsUseCase

class ProductDetailsViewModel(
    private val productsInCartRepository: ProductsInCartRepository,
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
    private val orderDetailsEvent: OrderDetailsEvent,
) : ViewModel() {

    /**
     * This is the single source behind both derived flows. It is null until loadProductDetails is
     * called, and filterNotNull skips that first null.
     */
    private val shortProduct = MutableStateFlow<ShortProduct?>(null)

    /**
     * It is reset to null when each load starts and set only when that load fails, so the Shown
     * metric reports the outcome of the latest load.
     */
    private var productDetailsErrorCallback: (() -> Throwable)? = null

    /**
     * mapLatest cancels a load still in progress when a newer product is set. A failed load still
     * emits a detail built from the short product, so the screen shows the basic data it already
     * has.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val productDetails: StateFlow<ProductDetail?> = shortProduct
        .filterNotNull()
        .mapLatest { sp ->
            productDetailsErrorCallback = null
            getProductDetailsUseCase.invoke(sp.id)
                .toKotlinResult()
                .getOrElse { e ->
                    productDetailsErrorCallback = { e }
                    // Falls back to the data already known from the short product
                    sp.toProductDetail()
                }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * flatMapLatest drops the cart subscription of the previous product and follows the cart for
     * the new one. It emits that product's cart entry, or null when the product is not in the
     * cart.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val cartProduct: StateFlow<CartProduct?> = shortProduct.filterNotNull().flatMapLatest { sp ->
        productsInCartRepository.cartFlow.map { cart ->
            cart.products.find { it.product.id == sp.id }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * This is an eager snapshot of the cart, so handleMetricEvent can read it synchronously
     * through value. It starts as an empty CartDetails.
     */
    private val cartProducts: StateFlow<CartDetails> = productsInCartRepository.cartFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, CartDetails())

    /**
     * The detail is built from only the id, name, price and image URL, and any other ProductDetail
     * fields keep their defaults.
     */
    private fun ShortProduct.toProductDetail() = let { sp ->
        ProductDetail(
            id = sp.id,
            name = sp.name,
            price = sp.price,
            imageUrl = sp.imageUrl
        )
    }

    fun loadProductDetails(product: ShortProduct) {
        shortProduct.value = product
    }

    fun addToCart(shortProduct: ShortProduct) {
        productsInCartRepository.addProduct(shortProduct)
    }

    fun removeFromCart(shortProduct: ShortProduct) {
        productsInCartRepository.decreaseProductCount(shortProduct.id)
    }

    /**
     * A missing source on an add or minus tap becomes UNKNOWN. For Shown, errorString is the text
     * of the latest load error, and toString turns an absent error into the text null.
     */
    fun handleMetricEvent(metricEvent: ProductDetailsMetricEvent) {
        orderDetailsEvent.run {
            when (metricEvent) {
                is ProductDetailsMetricEvent.AddTapped -> {
                    // An empty cart reports a first add. Otherwise a plus tap is reported with the
                    // count of entries in the cart, for example "2" for two different products,
                    // whatever their quantities.
                    if (cartProducts.value.products.isEmpty()) {
                        productAddTapped(metricEvent.productId)
                    } else {
                        productPlusTapped(
                            metricEvent.productId,
                            metricEvent.source ?: AddToCartSource.UNKNOWN,
                            cartProducts.value.products.size.toString()
                        )
                    }
                }

                is ProductDetailsMetricEvent.Closed -> productClosed(
                    productId = metricEvent.productId,
                    source = metricEvent.source
                )

                is ProductDetailsMetricEvent.MinusTapped -> productMinusTapped(
                    productId = metricEvent.productId,
                    source = metricEvent.source ?: AddToCartSource.UNKNOWN,
                    count = cartProducts.value.products.size.toString()
                )

                is ProductDetailsMetricEvent.Shown -> productShown(
                    productId = metricEvent.productId,
                    fullInfo = metricEvent.fullInfo,
                    errorString = productDetailsErrorCallback?.invoke().toString()
                )
            }
        }
    }
}

/**
 * CATALOG and RECOMMENDATIONS map one to one, while null and any other source become UNKNOWN.
 */
fun ProductDetailsSource?.toAddToCartSource(): AddToCartSource = when (this) {
    ProductDetailsSource.CATALOG -> AddToCartSource.CATALOG
    ProductDetailsSource.RECOMMENDATIONS -> AddToCartSource.RECOMMENDATIONS
    else -> AddToCartSource.UNKNOWN
}
