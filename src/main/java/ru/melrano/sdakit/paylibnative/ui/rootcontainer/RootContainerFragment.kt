package ru.melrano.sdakit.paylibnative.ui.rootcontainer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.melrano.sdakit.paylibnative.api.entity.FinishReason
import ru.melrano.sdakit.paylibnative.api.entity.PaylibFinishCode
import ru.melrano.sdakit.paylibnative.api.entity.PaylibResult
import ru.melrano.sdakit.paylibnative.ui.R
import ru.melrano.sdakit.paylibnative.ui.common.view.CompanionButton
import ru.melrano.sdakit.paylibnative.ui.presentation.BaseRouter
import ru.melrano.sdakit.paylibnative.ui.presentation.loading.LoadingState
import ru.melrano.sdakit.paylibnative.ui.presentation.loading.LoadingStatus
import ru.melrano.sdakit.paylibnative.ui.presentation.loading.LoadingViewModel
import ru.melrano.sdakit.paylibnative.ui.widgets.gpay.GPayState
import ru.melrano.sdakit.paylibnative.ui.widgets.gpay.GPayView
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaysView
import ru.melrano.sdakit.paylibpayment.api.domain.entity.AsyncState
import ru.melrano.sdakit.paylibpayment.api.domain.entity.DigitalPurchaseConfirmed
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentAction
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentStatus

/**
 * The payment screens of one invoice: loading the invoice, then the payment ways (saved cards,
 * SberPay, the web form and Google Pay) and the payment, or the end of a payment made outside
 * (the bank app's return). Its end is reported to the launcher as a [PaylibResult].
 */
internal class RootContainerFragment : Fragment(), BaseRouter {

    private var component: RootContainerComponent? = null
    private var viewModel: LoadingViewModel? = null

    private lateinit var title: TextView
    private lateinit var progress: ProgressBar
    private lateinit var status: TextView
    private lateinit var paymentWays: PaymentWaysView
    private lateinit var gPayView: GPayView
    private lateinit var payButton: CompanionButton
    private lateinit var retryButton: CompanionButton
    private lateinit var closeButton: CompanionButton

    private var paymentAttempted = false
    private var reported = false

    private val invoiceId: String? get() = arguments?.getString(ARG_INVOICE_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val invoiceId = invoiceId ?: return
        val component = RootContainerComponent.create(requireContext(), invoiceId)
        this.component = component
        RootContainer.holder.set(component)
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                component.loadingViewModel(this@RootContainerFragment) as T
        })[LoadingViewModel::class.java].also { it.router = this }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        if (component != null) {
            inflater.inflate(R.layout.paylib_native_fragment_root_container, container, false)
        } else {
            View(inflater.context)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val component = component
        val viewModel = viewModel
        if (component == null || viewModel == null) {
            // Opened without an invoice: there is nothing to pay.
            report(PaylibFinishCode.PAYMENT_ERROR)
            requireActivity().finish()
            return
        }
        title = view.findViewById<TextView>(R.id.paylib_native_title)!!
        progress = view.findViewById<ProgressBar>(R.id.paylib_native_progress)!!
        status = view.findViewById<TextView>(R.id.paylib_native_status)!!
        paymentWays = view.findViewById<PaymentWaysView>(R.id.paylib_native_payment_ways)!!
        gPayView = view.findViewById<GPayView>(R.id.paylib_native_gpay)!!
        payButton = view.findViewById<CompanionButton>(R.id.paylib_native_pay)!!
        retryButton = view.findViewById<CompanionButton>(R.id.paylib_native_retry)!!
        closeButton = view.findViewById<CompanionButton>(R.id.paylib_native_close)!!

        payButton.setOnClickListener { pay() }
        retryButton.setOnClickListener { viewModel.fetchInvoice() }
        closeButton.setOnClickListener { viewModel.completePayment() }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { render(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            component.gPayController.observeState().collect { render(it) }
        }

        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            val finishReason = arguments?.getParcelable<FinishReason>(ARG_FINISH_REASON)
            if (finishReason != null) {
                finishOutside(finishReason)
            } else {
                viewModel.fetchInvoice()
            }
        }
    }

    override fun onDestroy() {
        RootContainer.holder.compareAndSet(component, null)
        super.onDestroy()
    }

    private fun render(state: LoadingState) {
        when (state.status) {
            LoadingStatus.LOADING -> Unit
            LoadingStatus.CAN_RETRY_ERROR -> showError(state.error, canRetry = true)
            LoadingStatus.CAN_NOT_RETRY_ERROR -> showError(state.error, canRetry = false)
        }
    }

    private fun render(state: GPayState) {
        gPayView.visibility = if (state == GPayState.HIDDEN) View.GONE else View.VISIBLE
        when (state) {
            GPayState.TOKEN_RECEIVED -> pay()
            GPayState.CANCELED -> status.setText(R.string.paylib_native_gpay_canceled)
            GPayState.ERROR -> status.setText(R.string.paylib_native_gpay_error)
            else -> Unit
        }
    }

    private fun showError(error: Throwable?, canRetry: Boolean) {
        progress.visibility = View.GONE
        status.text = error?.message ?: getString(R.string.paylib_native_error_unavailable)
        retryButton.visibility = if (canRetry) View.VISIBLE else View.GONE
        closeButton.visibility = View.VISIBLE
    }

    override fun openPayment(openFavouriteCard: Boolean, replace: Boolean) {
        val component = component ?: return
        progress.visibility = View.GONE
        retryButton.visibility = View.GONE
        paymentWays.visibility = View.VISIBLE
        payButton.visibility = View.VISIBLE
        closeButton.visibility = View.VISIBLE
        component.sberPayProvider.prepare()
        component.sberPayProvider.init()
        component.webPayProvider.init()
        viewLifecycleOwner.lifecycleScope.launch {
            val invoice = component.model.invoiceDetails.first()
            title.text = getString(
                R.string.paylib_native_invoice_title,
                invoice.purpose,
                "%d.%02d %s".format(invoice.amount / 100, invoice.amount % 100, invoice.currency)
            )
            component.gPayController.checkAvailability()
        }
    }

    /**
     * A new card is entered on the backend's web form.
     */
    override fun openNewCard() = openWeb()

    override fun openWeb() {
        component?.model?.selectViaWebPaymentLink()
        pay()
    }

    override fun openDigital() {
        component?.model?.selectViaGooglePlay()
        pay()
    }

    override fun finish() {
        val code = when {
            component?.model?.currentPaymentState?.status == PaymentStatus.PAID -> PaylibFinishCode.SUCCESSFUL_PAYMENT
            paymentAttempted || viewModel?.state?.value?.status != LoadingStatus.LOADING -> PaylibFinishCode.PAYMENT_ERROR
            else -> PaylibFinishCode.CLOSED_BY_USER
        }
        report(code)
        activity?.finish()
    }

    private fun pay() {
        val component = component ?: return
        paymentAttempted = true
        viewLifecycleOwner.lifecycleScope.launch {
            component.model.confirmPayment().collect { result ->
                progress.visibility = if (result is AsyncState.Loading) View.VISIBLE else View.GONE
                payButton.isEnabled = result !is AsyncState.Loading
                when (result) {
                    is AsyncState.Content -> onPaymentAction(result.content)
                    is AsyncState.Error ->
                        status.text = result.error?.message ?: getString(R.string.paylib_native_error_unavailable)
                    else -> Unit
                }
            }
        }
    }

    private fun onPaymentAction(action: PaymentAction) {
        val component = component ?: return
        when (action) {
            is PaymentAction.StatusReceived ->
                if (action.status == PaymentStatus.PAID) {
                    finish()
                } else {
                    status.text = getString(R.string.paylib_native_status_unpaid, action.status.name)
                }

            is PaymentAction.OpenUrl -> {
                if (component.paymentWaysController.isSberPaySelected && component.deepLinkProvider.isAvailable()) {
                    component.deepLinkProvider.openDeepLink(action.url)
                } else {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action.url)))
                }
                status.setText(R.string.paylib_native_status_waiting)
            }

            DigitalPurchaseConfirmed -> finish()
        }
    }

    /**
     * The payment went on outside (the bank app returned, or the host closed it): the invoice's
     * status on the backend tells how it ended.
     */
    private fun finishOutside(reason: FinishReason) {
        val component = component ?: return
        paymentAttempted = reason != FinishReason.Forcibly
        component.model.initializeInvoice(component.args.orderId)
        viewLifecycleOwner.lifecycleScope.launch {
            component.model.fetchInvoiceDetails(forced = true).collect {
                if (it is AsyncState.Content || it is AsyncState.Error) finish()
            }
        }
    }

    private fun report(code: PaylibFinishCode) {
        if (reported) return
        reported = true
        val receiver = component?.finishCodeReceiver
            ?: (RootContainerComponent.parentOrNull()?.finishCodeReceiver ?: return)
        receiver.onPaylibFinished(PaylibResult(invoiceId, code))
    }

    companion object {
        private const val ARG_INVOICE_ID = "INVOICE_ID"
        private const val ARG_FINISH_REASON = "FINISH_STATE"

        fun newInstance(invoiceId: String?, finishReason: FinishReason?) = RootContainerFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_INVOICE_ID, invoiceId)
                putParcelable(ARG_FINISH_REASON, finishReason)
            }
        }
    }
}
