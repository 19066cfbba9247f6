/*
 * Shows one order's details in a bottom-sheet dialog. setUpViews reads the ShortOrder passed under
 * ARG_DATA, fills the header from it at once and asks the view model to load the full details.
 * observeViewModel collects the view model's orderDetails flow and handles each value it emits. A
 * null value shows the loading overlay, and a loaded model redraws the header and fills the
 * product list. If the argument is missing, the dialog dismisses itself.
 */
package modern.payments.crossoversdk.presentation.fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import modern.payments.crossoversdk.R
import modern.payments.crossoversdk.databinding.CoOrderDetailsDialogBinding
import modern.payments.crossoversdk.di.easyViewModel
import modern.payments.crossoversdk.presentation.base.BaseEdgeToEdgeBottomSheetDialogFragment
import modern.payments.crossoversdk.presentation.base.SdkTypefaceProvider
import modern.payments.crossoversdk.presentation.model.ShortOrder
import modern.payments.crossoversdk.presentation.pager.orders.OrderProductsAdapter
import modern.payments.crossoversdk.presentation.util.applySafeDrawingInsets
import modern.payments.crossoversdk.presentation.viewmodel.COOrderDetailsViewModel
import modern.payments.crossoversdk.util.convertToOrderDateTime
import modern.payments.crossoversdk.util.extension.addArguments
import modern.payments.crossoversdk.util.extension.animateRotation
import modern.payments.crossoversdk.util.extension.formatToStringAmount
import modern.payments.crossoversdk.util.extension.formatWithSpaces

internal class COOrderDetailsDialogFragment :
    BaseEdgeToEdgeBottomSheetDialogFragment<CoOrderDetailsDialogBinding>() {

    private val viewModel by easyViewModel<COOrderDetailsViewModel>()
    /**
     * Created once per fragment instance and attached to the recycler in setupAdapter.
     */
    private val listAdapter by lazy { OrderProductsAdapter() }

    private fun setupAdapter() {
        binding.coOdProductsRecycler.adapter = listAdapter
    }

    override fun applySafeDrawingInsets() {
        binding.coOdRoot.applySafeDrawingInsets()
    }

    override fun observeViewModel() {
        val orderDetails = viewModel.orderDetails
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // drops below that state. Because it runs in the view lifecycle scope, it ends when
            // the view is destroyed.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                orderDetails.collect { model ->
                    binding.coOdLoading.root.isVisible = model == null
                    if (model == null) {
                        showLoading()
                    } else {
                        with(model) {
                            setOrderContent(shortOrder)
                            listAdapter.submitList(products)
                        }
                    }
                    // isInvisible sets INVISIBLE rather than GONE, so the hidden content keeps its
                    // space in the layout.
                    binding.coOdContent.isInvisible = model == null
                }
            }
        }
    }

    private fun showLoading() {
        // Only hides the error text; the overlay itself is toggled in observeViewModel.
        binding.coOdProductsRecyclerError.isVisible = false
    }

    /**
     * Called twice per load: first with the argument order, then with the loaded model's
     * shortOrder, which overwrites the same views.
     */
    private fun setOrderContent(shortOrder: ShortOrder) {
        val formattedAmount = shortOrder.totalAmount.formatToStringAmount()
        with(binding) {
            coOdProductsRecyclerError.isVisible = false
            coOdPointLogo.setup(shortOrder.merchantLogo, shortOrder.merchantName)
            coOdPointName.text = shortOrder.merchantName
            coOdAmount.text = formattedAmount
            // A fixed sign, not taken from the order's data.
            coOdCurrencySign.text = "\u20bd"
            // When the order has no verification code, this block is hidden and orEmpty clears the
            // value text.
            coOdVerificationCode.isVisible = shortOrder.verificationCode != null
            coOdCodeValue.text = shortOrder.verificationCode?.formatWithSpaces().orEmpty()
            // A null orderTime leaves the date field empty.
            coOdOrderDateTimeValue.text =
                shortOrder.orderTime?.convertToOrderDateTime(requireContext()).orEmpty()
        }
    }

    override fun getViewBinding(): CoOrderDetailsDialogBinding =
        CoOrderDetailsDialogBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME with the SDK's own theme, so the look comes from that style rather than
        // the default dialog frame.
        setStyle(STYLE_NO_FRAME, R.style.CoBaseBottomSheetDialog_Custom)
    }

    override fun setUpFonts() {
        with(binding) {
            coOdPointName.typeface = SdkTypefaceProvider.semibold
            coOdAmount.typeface = SdkTypefaceProvider.semibold
            coOdCurrencySign.typeface = SdkTypefaceProvider.semibold
            coOdCodeValue.typeface = SdkTypefaceProvider.semibold
            coOdCodeLabel.typeface = SdkTypefaceProvider.semibold
            coOdProductsRecyclerError.typeface = SdkTypefaceProvider.semibold
            coOdOrderDateTimeLabel.typeface = SdkTypefaceProvider.main
            coOdOrderDateTimeValue.typeface = SdkTypefaceProvider.main
            coOdOrderPaidByLabel.typeface = SdkTypefaceProvider.main
            coOdOrderPaidByValue.typeface = SdkTypefaceProvider.main
            coOdOrderIssuedLabel.typeface = SdkTypefaceProvider.main
            coOdOrderIssuedValue.typeface = SdkTypefaceProvider.main
        }
    }

    override fun setUpViews() {
        super.setUpViews()
        setupAdapter()
        binding.coOdLoading.coProgressCircle.animateRotation()
        // Both a null arguments bundle and a missing or wrongly typed entry end in dismiss().
        arguments?.let { arg ->
            // The typed getParcelable overload is only used above API 33
            val data: ShortOrder? = if (Build.VERSION.SDK_INT > 33) {
                arg.getParcelable(ARG_DATA, ShortOrder::class.java)
            } else {
                // The safe cast turns an entry of another type into null, which leads to
                // dismiss().
                arg.getParcelable<Parcelable>(ARG_DATA) as? ShortOrder
            }
            if (data != null) {
                // The header is drawn from the argument right away; the flow's later emission
                // replaces it.
                viewModel.loadOrderDetails(data)
                setOrderContent(data)
            } else {
                this@COOrderDetailsDialogFragment.dismiss()
            }
        } ?: run { this@COOrderDetailsDialogFragment.dismiss() }
    }

    companion object {
        const val TAG = "COOrderDetailsDialogFragment"
        private const val ARG_DATA = "ARG_DATA"
        /**
         * Stores the order under ARG_DATA, the key setUpViews reads back.
         */
        fun newInstance(order: ShortOrder) = COOrderDetailsDialogFragment().addArguments(
            ARG_DATA to order
        )
    }
}
