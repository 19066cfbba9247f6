/*
 * Loads seven order-state animations once and serves them from a map keyed by raw resource id.
 * preloadCompositions starts one concurrent load per id on the background context and stores the
 * non-null results. Each getter then looks its id up in that map, so preloading must be awaited
 * before any property is read.
 */
package ru.selranex.dgismobile.gassdk.ui.resources.state

import android.content.Context
import com.airbnb.lottie.LottieComposition
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

// Lottie - рисовалка анимаций
// LottieComposition - уже загруженная json из raw-ресурса
// raw res - ссылка на файл в res/raw
class OrderStateLottieProviderImpl(
    val ctx: Context,
    private val resProvider: OrderStateResourceProvider,
    val lottieFactory: LottieCompositionFactoryWrapper,
    private val bgContext: CoroutineContext // dispatcher, на котором будет исполням код
) : OrderStateLottieProvider {

    /**
     * Before preloading finishes, reading cache throws UninitializedPropertyAccessException; after
     * it, an id whose load returned null is absent and this throws IllegalArgumentException, as do
     * the getters below.
     */
    override val paymentInto: LottieComposition
        get() = cache[resProvider.paymentIntoRes] ?: throw IllegalArgumentException("PaymentInto LottieComposition isn't initialized")

    override val payment: LottieComposition
        get() = cache[resProvider.paymentRes] ?: throw IllegalArgumentException("Payment LottieComposition isn't initialized")

    override val pay2Connect: LottieComposition
        get() = cache[resProvider.pay2ConnectRes] ?: throw IllegalArgumentException("Pay2Connect LottieComposition isn't initialized")

    override val connect: LottieComposition
        get() = cache[resProvider.connectRes] ?: throw IllegalArgumentException("Connect LottieComposition isn't initialized")

    override val connect2Insert: LottieComposition
        get() = cache[resProvider.connect2InsertRes] ?: throw IllegalArgumentException("Connect2Insert LottieComposition isn't initialized")

    override val insert2Fuel: LottieComposition
        get() = cache[resProvider.insert2FuelRes] ?: throw IllegalArgumentException("nsert2Fuel LottieComposition isn't initialized")

    override val fueling: LottieComposition
        get() = cache[resProvider.fuelingRes] ?: throw IllegalArgumentException("Fueling LottieComposition isn't initialized")

    /**
     * Assigned only in preloadCompositions; a missing id means its load produced no composition.
     */
    private lateinit var cache: Map<Int, LottieComposition>

    override suspend fun preloadCompositions() {
        // Once a preload has completed, later calls return at once without reloading.
        if (::cache.isInitialized) return
        withContext(bgContext) {
            // All seven loads start before any await, so they run concurrently; results are
            // awaited in list order and nulls dropped, and if any load throws, withContext
            // rethrows and cache stays unassigned.
            cache = listOf(// бросаем ресурсы, а получаем композиции
                    resProvider.paymentIntoRes,
                    resProvider.paymentRes,
                    resProvider.pay2ConnectRes,
                    resProvider.connectRes,
                    resProvider.connect2InsertRes,
                    resProvider.insert2FuelRes,
                    resProvider.fuelingRes
                )
                .map { async { lottieFactory.loadComposition(ctx, it) } }
                .mapNotNull { it.await() }
                .toMap()
        }
    }

}
