/*
 * Turns this layout into a clickable Google Pay row that injects its controller and dispatchers
 * from the shared component and passes each tap to the controller. While attached to a window it
 * runs two UI-dispatcher coroutines. One hands each payment Task to AutoResolveHelper with the
 * hosting activity. The other registers this view's listener with the activity when it is a
 * PaymentHost and tells the controller whether one was found. It observes the view-tree lifecycle
 * to clear that listener on destroy.
 */
package ru.melrano.sdakit.paylibnative.ui.presentation.gpay

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers
import ru.melrano.sdakit.core.utils.findActivity
import ru.melrano.sdakit.paylibnative.R
import ru.melrano.sdakit.paylibnative.presentation.PaymentHost
import ru.melrano.sdakit.paylibnative.presentation.PaymentHost.PaymentHostListener
import ru.melrano.sdakit.paylibnative.ui.di.ComponentProvider
import ru.melrano.sdakit.paylibnative.ui.presentation.gpay.di.GPayComponent

/**
 * Позволяет работать с системой платежей Google Pay.
 * Обрабатывает нажатие на кнопку Pay.
 */
class GPayView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(
    context,
    attributeSet,
    defStyleAttr,
    defStyleRes
),
    DefaultLifecycleObserver {

    /**
     * Filled by inject in init only when the provided component is a GPayComponent; reading it
     * otherwise throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var gPayController: GPayController

    @Inject
    lateinit var coroutineDispatchers: CoroutineDispatchers

    /**
     * Created anew on every attach and cancelled on detach, so collection runs only while the view
     * is in a window.
     */
    private var scope: CoroutineScope? = null

    /**
     * Handed to the PaymentHost by ReadyStateCollector each time the ready state emits.
     */
    private val listener = GPayListener()

    private inner class GPayListener : PaymentHostListener

    init {
        LayoutInflater.from(context).inflate(R.layout.view_gpay, this)
        // Injection happens before the click listener is set, since handleClick reads
        // gPayController.
        val component = ComponentProvider.getComponent()
        (component as? GPayComponent)?.inject(this)
        applyStyle()
        setOnClickListener { handleClick(it) }
        // When already attached, the lifecycle owner is looked up at once; otherwise the lookup
        // waits for the first attach. Either path throws if no view-tree lifecycle owner exists.
        if (ViewCompat.isAttachedToWindow(this)) {
            findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this)
                ?: throw IllegalStateException("View is not attached neither to fragment, nor to activity")
        } else {
            addOnAttachStateChangeListener(LifecycleAttachListener(this, this))
        }
    }

    private class LifecycleAttachListener(
        private val attachTarget: View,
        private val gPayView: GPayView
    ) : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(view: View) {
            // Removing itself first means the observer is added only on the first attach, not
            // again on later reattachments.
            attachTarget.removeOnAttachStateChangeListener(this)
            gPayView.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(gPayView)
                ?: throw IllegalStateException("View is not attached neither to fragment, nor to activity")
        }

        override fun onViewDetachedFromWindow(view: View) {}
    }

    private fun applyStyle() {
        val value = TypedValue()
        // With resolveRefs true, resourceId names the theme's pressed-state background drawable
        // rather than an attribute reference.
        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            value,
            true
        )
        setBackgroundResource(value.resourceId)
        val horizontalPadding = context.resources.getDimensionPixelSize(
            ru.melrano.sdakit.designsystem.R.dimen.evlatix_spacer_8x
        )
        val verticalPadding = context.resources.getDimensionPixelSize(
            ru.melrano.sdakit.designsystem.R.dimen.evlatix_spacer_6x
        )
        setPadding(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding
        )
    }

    private fun handleClick(view: View) {
        gPayController.onGPayClick()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // SupervisorJob keeps a failure in one collector from cancelling the other.
        val scope = CoroutineScope(SupervisorJob() + coroutineDispatchers.ui)
        this.scope = scope
        scope.launch {
            gPayController.paymentTasks().collect(PaymentTaskCollector(this@GPayView))
        }
        scope.launch {
            gPayController.readyState()
                .collect(ReadyStateCollector(this@GPayView))
        }
    }

    /**
     * Clears the listener that ReadyStateCollector set, using the same activity lookup.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        val activity = findActivity(context)
        (activity as? PaymentHost)?.setListener(null)
    }

    private class PaymentTaskCollector(private val view: GPayView) : FlowCollector<Task<PaymentData>> {
        override suspend fun emit(value: Task<PaymentData>) {
            resolvePaymentTask(value)
        }

        private suspend fun resolvePaymentTask(task: Task<PaymentData>) {
            // With no Activity reachable from the context, the task is dropped unresolved.
            val activity: Activity = findActivity(view.context) ?: return
            // 111 is the request code delivered back to the activity's result
            AutoResolveHelper.resolveTask(task, activity, 111)
        }
    }

    private class ReadyStateCollector(private val view: GPayView) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            attachListener(value)
        }

        private suspend fun attachListener(unit: Unit) {
            // Null when no activity is found or it is not a PaymentHost; the controller is then
            // told false.
            val host = findActivity(view.context) as? PaymentHost
            host?.setListener(view.listener)
            view.gPayController.setHostAttached(host != null)
        }
    }

    override fun onDetachedFromWindow() {
        // The cancelled scope stays in the field until the next attach replaces it.
        scope?.cancel()
        super.onDetachedFromWindow()
    }

    companion object

}
