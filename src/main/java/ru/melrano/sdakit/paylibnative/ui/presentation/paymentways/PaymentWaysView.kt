/*
 * Shows payment ways as a vertical RecyclerView list with spacing between items, fed by an
 * injected controller. Injection happens during construction. Each attach to a window opens a
 * fresh coroutine scope, builds the adapter on the first attach only, and collects the
 * controller's view objects into it, while detaching cancels that scope. Item selection and the
 * back action are passed straight to the controller.
 */
package ru.melrano.sdakit.paylibnative.ui.presentation.paymentways

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApi
import ru.melrano.sdakit.paylibnative.ui.di.ComponentProvider
import ru.melrano.sdakit.paylibnative.ui.presentation.common.util.SpacingItemDecoration
import ru.melrano.sdakit.paylibnative.ui.presentation.paymentways.di.PaymentWaysInjector

/**
 * Класс для отображения списка способов оплаты.
 **/
internal class PaymentWaysView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    RecyclerView(context, attrs, defStyleAttr) {

    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        addItemDecoration(SpacingItemDecoration(context))
        (ComponentProvider.get() as? PaymentWaysInjector)?.apply {
            inject(this@PaymentWaysView)
        }
    }

    @Inject
    internal lateinit var paymentWaysController: PaymentWaysController

    @Inject
    lateinit var coroutineDispatchers: CoroutineDispatchers

    /**
     * Recreated on every attach, because a cancelled scope cannot launch again.
     */
    private var scope: CoroutineScope? = null

    private var adapter: PaymentWaysAdapter? = null

    /**
     * Deferred so the graphics API is looked up only when the adapter is first built.
     */
    private val requestManagerLazy = lazy {
        ApiHelpers.getApi(CoreGraphicsApi::class.java).manager
    }

    private val requestManager: RequestManager by requestManagerLazy

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // SupervisorJob keeps one failing child from cancelling the whole scope.
        scope = CoroutineScope(SupervisorJob() + coroutineDispatchers.ui)
        initAdapter()
        scope?.launch {
            paymentWaysController.observeViewObjects()
                .collect { adapter?.updateItems(it) }
        }
    }

    override fun onDetachedFromWindow() {
        scope?.cancel()
        super.onDetachedFromWindow()
    }

    private fun initAdapter() {
        // Reattaching keeps the existing adapter and its items instead of building a new one.
        if (adapter == null) {
            adapter =
                PaymentWaysAdapter(
                    requestManager,
                    { paymentWaysController.selectPaymentWay(it) },
                    { paymentWaysController.goBack() }
                )
            setAdapter(adapter)
        }
    }
}
