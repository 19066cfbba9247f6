/*
 * A payment-method row for paying through Google Pay. A click goes to the injected controller, and
 * the controller's flows drive the view back: they hand it Google Pay tasks to resolve against the
 * host activity, ask it to register for activity results, and toggle its checkbox. These flows are
 * collected in a scope created on each window attach and cancelled on detach. The activity result
 * comes back through a callback set on the host activity when it implements GPayResultProvider. It
 * is matched by request code and turned into controller calls. The callback is cleared when the
 * lifecycle owner is destroyed.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.gpay.v2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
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
import kotlinx.coroutines.launch
import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers
import ru.melrano.sdakit.core.utils.findActivity
import ru.melrano.sdakit.paylibnative.api.presentation.GPayResultProvider
import ru.melrano.sdakit.paylibnative.ui.R
import ru.melrano.sdakit.paylibnative.ui.databinding.GPayViewBinding
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.RootContainer
import ru.melrano.sdakit.paylibnative.ui.utils.ext.ViewExtensions
import ru.melrano.sdakit.paylibnative.ui.widgets.gpay.GPayController
import ru.melrano.sdakit.paylibnative.ui.widgets.gpay.di.GPayComponent
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWay

class GPayViewV2(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), DefaultLifecycleObserver, PaymentWay {

    /**
     * Set by the inject call in init. If RootContainer's component is not a GPayComponent,
     * injection is skipped and the first access throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var gPayController: GPayController

    @Inject
    internal lateinit var coroutineDispatchers: CoroutineDispatchers

    /**
     * Null until the first attach. Each attach replaces it with a new scope and each detach
     * cancels it, so collectors run only while the view is in a window.
     */
    private var coroutineScope: CoroutineScope? = null

    /**
     * A single instance kept for the view's life, so the same callback object is set on the
     * activity and later cleared from it.
     */
    private val resultCallback = ActivityResultForwarder()

   /**
    * Inflating with this view as root adds the layout's children directly into this
    * ConstraintLayout.
    */
   private val binding: GPayViewBinding = GPayViewBinding.inflate(LayoutInflater.from(context), this)


    init {
        (RootContainer.component() as? GPayComponent)?.inject(this)

        initLayout()
        setOnClickListener(::onViewClicked)

        // The lifecycle owner is found by walking the view tree, so it needs a parent chain. An
        // unattached view defers registration to its first attach, and a missing owner throws
        // IllegalStateException.
        if (ViewCompat.isAttachedToWindow(this)) {
            findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this)
                ?: error("View is not attached neither to fragment, nor to activity")
        } else {
            // Wait to be attached to window
            addOnAttachStateChangeListener(AttachStateListener(this, this))
        }
    }


    private fun initLayout() {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private inner class ActivityResultForwarder : GPayResultProvider.GPayResultCallback {
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            handleActivityResult(requestCode, resultCode, data)
        }
    }


    /**
     * Results with any other request code are ignored. RESULT_OK with a null intent or no payment
     * data is dropped, and result codes other than the three handled ones do nothing.
     */
    private fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == LOAD_PAYMENT_DATA_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> data?.let { intent ->
                    PaymentData.getFromIntent(intent)?.toJson()?.let {
                        gPayController.handlePaymentData(it)
                    }
                }
                Activity.RESULT_CANCELED -> gPayController.onCanceled()
                AutoResolveHelper.RESULT_ERROR -> gPayController.onGPayUnavailable()
            }
        }
    }


    private fun onViewClicked(view: View) {
        gPayController.onPayClicked()
    }

    private fun resolvePaymentTask(task: Task<PaymentData>) {
        // With no activity in the context chain the task is dropped and no Google Pay sheet opens.
        val activity = context.findActivity() ?: return
        AutoResolveHelper.resolveTask(task, activity, LOAD_PAYMENT_DATA_REQUEST_CODE)
    }

    /**
     * Reports true to the controller only when the host activity implements GPayResultProvider and
     * so received the callback.
     */
    private fun handleResultProvider(unit: Unit) {
        val resultProvider = context.findActivity() as? GPayResultProvider
        resultProvider?.setGPayResultCallback(resultCallback)
        gPayController.onResultProviderAttached(resultProvider != null)
    }

    private fun setPayButtonEnabled(enabled: Boolean) {
        binding.widgetCheckbox.isEnabled = enabled
    }

    override fun setSelection(isSelected: Boolean) {
        binding.widgetCheckbox.isSelected = isSelected
        if (isSelected) {
            setBackgroundResource(R.drawable.paylib_native_bg_card)
            ViewExtensions.playSelectAnimation(binding.widgetCheckbox)
        } else {
                // Deselecting restores the theme's selectableItemBackground. Resolving with
                // resolveRefs true makes resourceId hold the final drawable resource.
                val typedValue = TypedValue()
                context.theme.resolveAttribute(
                    android.R.attr.selectableItemBackground,
                    typedValue,
                    true
                )
                setBackgroundResource(typedValue.resourceId)

        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // SupervisorJob keeps one failing collector from cancelling the other two. All three run
        // on the ui dispatcher because they touch views.
        val scope = CoroutineScope(SupervisorJob() + coroutineDispatchers.ui)
        coroutineScope = scope

        scope.launch {
            gPayController.paymentTasks().collect {
                resolvePaymentTask(it)
            }
        }

        scope.launch {
            gPayController.resultProviderRequests().collect {
                handleResultProvider(it)
            }
        }

        scope.launch {
            gPayController.enabledState().collect {
                setPayButtonEnabled(it)
            }
        }
    }

    /**
     * Clearing the callback stops the activity from calling into this view once its lifecycle
     * owner is gone.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        val resultProvider = context.findActivity() as? GPayResultProvider
        resultProvider?.setGPayResultCallback(null)
    }


    override fun onDetachedFromWindow() {
        // Cancelling before super stops all three collectors. A later re-attach builds a fresh
        // scope in onAttachedToWindow.
        coroutineScope?.cancel()
        super.onDetachedFromWindow()
    }

    private class AttachStateListener(
        private val hostView: View,
        private val gPayView: GPayViewV2
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            // Removing itself first means the observer is added only once, on the first attach.
            hostView.removeOnAttachStateChangeListener(this)
            gPayView.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(gPayView)
                ?: error("View is not attached neither to fragment, nor to activity")
        }

        /**
         * A detach before any attach needs no action.
         */
        override fun onViewDetachedFromWindow(view: View) = Unit
    }

    companion object {
        // Request code used to resolve the Google Pay task and to match its activity result
        private const val LOAD_PAYMENT_DATA_REQUEST_CODE = 111
    }
}
