/*
 * A clickable button view for the Google Pay wallet flow. Taps go to the injected GPayController,
 * which emits payment tasks that the view resolves against its host activity through
 * AutoResolveHelper. The activity returns the outcome through a GPayResultProvider callback that
 * the view registers, and handleActivityResult turns that outcome into a controller call.
 * Collection runs in a scope that exists only while the view is attached.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.gpay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers
import ru.melrano.sdakit.core.utils.findActivity
import ru.melrano.sdakit.designsystem.R as DesignSystemR
import ru.melrano.sdakit.paylibnative.api.presentation.GPayResultProvider
import ru.melrano.sdakit.paylibnative.ui.R
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.RootContainer
import ru.melrano.sdakit.paylibnative.ui.widgets.gpay.di.GPayComponent

internal class GPayView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attributeSet, defStyle, defStyleRes), DefaultLifecycleObserver {

    @Inject
    internal lateinit var gPayController: GPayController

    @Inject
    internal lateinit var coroutineDispatchers: CoroutineDispatchers

    /**
     * A new scope is created on every attach and cancelled on detach; it is null before the first
     * attach.
     */
    private var scope: CoroutineScope? = null

    /**
     * One instance is kept so the same callback object is registered each time and can later be
     * cleared with null.
     */
    private val resultCallback: GPayResultCallbackImpl = GPayResultCallbackImpl(this)

    init {
        LayoutInflater.from(context).inflate(R.layout.paylib_native_view_gpay, this)
        // Injection only happens when the holder is a GPayComponent; otherwise the lateinit fields
        // stay unset, and a click or onAttachedToWindow throws on first use.
        RootContainer.holder.get().let {
            if (it is GPayComponent) {
                it.inject(this)
            }
        }
        applyStyle()
        setOnClickListener { gPayController.onButtonClicked() }
        // The lifecycle owner can only be found through the view tree once the view is attached,
        // so registration waits for the first attach if needed; both paths throw when no owner is
        // found.
        if (ViewCompat.isAttachedToWindow(this)) {
            this.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this)
                ?: throw IllegalStateException("View is not attached neither to fragment, nor to activity")
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {

                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself so the lifecycle observer is added only once,
                    // even if the view is attached again.
                    this@GPayView.removeOnAttachStateChangeListener(this)
                    findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this@GPayView)
                        ?: throw IllegalStateException("View is not attached neither to fragment, nor to activity")
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }

    private fun applyStyle() {
        TypedValue().run {
            // Resolves the theme's selectable background so the button shows standard touch
            // feedback.
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, this, true)
            setBackgroundResource(this.resourceId)
        }
        val horizontalPadding =
            context.resources.getDimensionPixelSize(DesignSystemR.dimen.evlatix_spacer_8x)
        val verticalPadding = context.resources.getDimensionPixelSize(DesignSystemR.dimen.evlatix_spacer_6x)
        setPadding(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding,
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // SupervisorJob stops a failure in one collector from cancelling the other; both run on
        // the UI dispatcher.
        val scope = CoroutineScope(SupervisorJob() + coroutineDispatchers.ui)
        this.scope = scope
        scope.launch {
            gPayController.paymentTasks().collect { task ->
                val activity = context.findActivity() ?: return@collect
                AutoResolveHelper.resolveTask(task, activity, LOAD_PAYMENT_DATA_REQUEST_CODE)
            }
        }
        scope.launch {
            // On each state emission the callback is registered again with the current activity,
            // and the controller is told whether that activity can deliver results.
            gPayController.gPayState().collect {
                val gPayResultProvider = context.findActivity() as? GPayResultProvider
                gPayResultProvider?.setGPayResultCallback(resultCallback)
                gPayController.onAvailabilityChanged(isGPayAvailableInActivity = gPayResultProvider != null)
            }
        }
    }

    /**
     * Clears this view's callback from the activity, if the activity is a GPayResultProvider.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        (context.findActivity() as? GPayResultProvider)?.setGPayResultCallback(null)
    }

    override fun onDetachedFromWindow() {
        scope?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Only the request code passed to resolveTask is handled; other request codes and unlisted
     * result codes are ignored.
     */
    private fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            LOAD_PAYMENT_DATA_REQUEST_CODE -> when (resultCode) {
                Activity.RESULT_OK -> {
                    val paymentDataString =
                        data?.let { PaymentData.getFromIntent(it)?.toJson() } ?: return
                    gPayController.onPaymentDataReceived(paymentDataString)
                }

                Activity.RESULT_CANCELED -> {
                    gPayController.onCanceled()
                }

                AutoResolveHelper.RESULT_ERROR -> {
                    gPayController.onError()
                }
            }
        }
    }

    private class GPayResultCallbackImpl(private val gPayView: GPayView) :
        GPayResultProvider.GPayResultCallback {
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            gPayView.handleActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        private const val LOAD_PAYMENT_DATA_REQUEST_CODE = 111
    }
}
