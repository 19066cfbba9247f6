/*
 * A vertical list of payment ways, driven by an injected controller. Construction sets a linear
 * layout and injects the view when the root container provides a PaymentWaysInjector. Each attach
 * opens a fresh UI-dispatcher scope, creates the adapter if it does not exist yet, and collects
 * two controller flows: one swaps item decorations, the other pushes items into the adapter.
 * Detach cancels that scope. Item taps are forwarded to the controller.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.paymentways

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.RootContainer
import ru.melrano.sdakit.paylibnative.ui.utils.DividerDecoration
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.adapter.PaymentWaysAdapter
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.adapter.SpacingItemDecoration
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.di.PaymentWaysInjector

/**
 * Payment ways presentation component.
 */
class PaymentWaysView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Must be injected before the first attach, because onAttachedToWindow reads it and the
     * adapter's tap callback calls it.
     */
    @Inject
    internal lateinit var paymentWaysController: PaymentWaysController

    @Inject
    lateinit var coroutineDispatchers: CoroutineDispatchers

    private var paymentWaysAdapter: PaymentWaysAdapter? = null
    /**
     * Recreated on every attach and cancelled on detach, so both collectors run only while the
     * view is in a window.
     */
    private var scope: CoroutineScope? = null
    private val dividerDecoration = DividerDecoration(context)
    private val spacingItemDecoration = SpacingItemDecoration(
        context.resources.getDimensionPixelSize(R.dimen.evlatix_spacer_6x),
        context.resources.getDimensionPixelSize(R.dimen.evlatix_spacer_7x),
    )

    init {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        (RootContainer.provide() as? PaymentWaysInjector)?.inject(this)
    }

    private fun initAdapter() {
        // The null check keeps one adapter across detach and attach cycles, so reattaching reuses
        // it instead of replacing it.
        if (paymentWaysAdapter == null) {
            adapter = PaymentWaysAdapter {
                paymentWaysController.onItemSelected()
            }.also { paymentWaysAdapter = it }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // SupervisorJob keeps a failure in one collector from cancelling the other.
        scope = CoroutineScope(SupervisorJob() + coroutineDispatchers.ui)
        initAdapter()

        scope?.launch {
            // Removing both decorations first keeps the divider and the spacing from being
            // applied together, or twice when a new attach collects the flow again.
            paymentWaysController.decorationFlow.collect { isSingle ->
                removeItemDecoration(spacingItemDecoration)
                removeItemDecoration(dividerDecoration)
                addItemDecoration(if (isSingle) dividerDecoration else spacingItemDecoration)
            }
        }

        scope?.launch {
            // Items go to the adapter created by initAdapter above.
            paymentWaysController.itemsFlow.collect { items ->
                paymentWaysAdapter?.setItems(items)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops both flow collections, so no decoration or item updates reach a
        // detached view.
        scope?.cancel()
        super.onDetachedFromWindow()
    }
}
