/*
 * Shows a full-height bottom sheet for one product, with a button that adds it to or removes it
 * from the cart. setUpViews reads the ShortProduct and source from the arguments, fills in the
 * name, image and price at once, and passes the product to viewModel.loadProductDetails.
 * observeViewModel then swaps the spinner for the content when the details flow emits, and keeps
 * the button in step with the cart product. The product id and source captured at setup are reused
 * to report a Closed metric when the sheet is cancelled.
 */
package modern.payments.crossoversdk.presentation.fragment

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import modern.payments.crossoversdk.R
import modern.payments.crossoversdk.data.metrics.model.AddToCartSource
import modern.payments.crossoversdk.data.network.model.response.ProductDetail
import modern.payments.crossoversdk.data.network.model.response.ShortProduct
import modern.payments.crossoversdk.databinding.CoProductDetailsDialogBinding
import modern.payments.crossoversdk.di.easyViewModel
import modern.payments.crossoversdk.presentation.base.BaseEdgeToEdgeBottomSheetDialogFragment
import modern.payments.crossoversdk.presentation.base.SdkTypefaceProvider
import modern.payments.crossoversdk.presentation.util.applySafeDrawingInsets
import modern.payments.crossoversdk.presentation.viewmodel.ProductDetailsMetricEvent
import modern.payments.crossoversdk.presentation.viewmodel.ProductDetailsSource
import modern.payments.crossoversdk.presentation.viewmodel.ProductDetailsViewModel
import modern.payments.crossoversdk.presentation.viewmodel.toAddToCartSource
import modern.payments.crossoversdk.util.extension.addArguments
import modern.payments.crossoversdk.util.extension.animateRotation
import modern.payments.crossoversdk.util.extension.loadExternalUrl

internal class ProductDetailsDialogFragment : BaseEdgeToEdgeBottomSheetDialogFragment<CoProductDetailsDialogBinding>() {
    override val heightParams: Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Set in setUpViews. It stays null if the arguments held no product, and onCancel then reports
     * the id "null" with source UNKNOWN.
     */
    private var closeMetricEventCallback: (() -> Pair<String, AddToCartSource>)? = null
    internal val viewModel: ProductDetailsViewModel by easyViewModel()

    override fun getViewBinding(): CoProductDetailsDialogBinding =
        CoProductDetailsDialogBinding.inflate(layoutInflater)

    override fun setUpViews() {
        // On API levels above TIRAMISU it reads through BundleHelper. Older levels use the untyped
        // getParcelable with a safe cast, so a value of the wrong type also yields null.
        val data = arguments?.run {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                BundleHelper.getShortProduct(this)
            } else {
                getParcelable<Parcelable>(ARG_DATA) as? ShortProduct
            }
        }
        // With no product there is nothing to show, so the sheet closes itself. Returning keeps
        // the rest of the setup from running.
        if (data == null) {
            dismiss()
            return
        }

        // A missing source reaches toAddToCartSource as null rather than failing here.
        val source =
            arguments?.run { if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) BundleHelper.getSource(this) else getParcelable<Parcelable>(SOURCE) as? ProductDetailsSource }
                .toAddToCartSource()

        // Captures the id and source so that onCancel can report them after setup has finished.
        closeMetricEventCallback =
            { data.id to source }
        viewModel.loadProductDetails(data)
        binding.coPdLoading.coProgressCircle.animateRotation()
        setProductImage(data.imageUrl)
        binding.coPdProductName.text = data.name
        // Stays hidden until the loaded details show whether any specifications exist.
        binding.coPdProductSpecification.isVisible = false
        // The first lambda handles add and the second handles minus. Each logs its metric before
        // changing the cart.
        binding.coPdBtnAdd.initialize(
            data.price,
            {
                viewModel.handleMetricEvent(ProductDetailsMetricEvent.AddTapped(data.id, source))
                viewModel.addToCart(data)
            },
            {
                viewModel.handleMetricEvent(ProductDetailsMetricEvent.MinusTapped(data.id, source))
                viewModel.removeFromCart(data)
            }
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()
        val flow = viewModel.productDetails
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect {
                    // Null means the details are still loading: the spinner shows, and the content
                    // is invisible but keeps its layout space.
                    binding.coPdLoading.root.isVisible = it == null
                    binding.coPdContent.isInvisible = it == null
                    it?.let { setDetails(it) }
                    // Logged on every emission, including null, which gives id "null" and false.
                    viewModel.handleMetricEvent(
                        ProductDetailsMetricEvent.Shown(
                            it?.id.toString(),
                            it != null
                        )
                    )
                }
            }
        }
        // Null cart products are skipped, so the button changes only once a cart entry exists. A
        // missing quantity counts as 0.
        val updateFlow = viewModel.cartProduct.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                updateFlow.collect { product ->
                    binding.coPdBtnAdd.updateButtonState(product.quantity ?: 0, product.product.price)
                }
            }
        }
    }

    internal fun setDetails(it: ProductDetail) {
        setProductImage(it.imageUrl)
        binding.coPdProductName.text = it.name
        // A missing description clears any text left from an earlier emission.
        binding.coPdProductDescription.text = it.description ?: ""
        // The specification row shows only for non-null specifications. The text is assigned
        // either way.
        val specs = it.specifications != null
        binding.coPdProductSpecification.isVisible = specs
        binding.coPdProductSpecification.text = it.specifications
    }

    /**
     * Called twice, first with the short product's image and then with the detail image. Success
     * gives a card background with CENTER_INSIDE, while an error shows the placeholder on a
     * transparent background with FIT_CENTER.
     */
    private fun setProductImage(url: String?) = with(binding) {
        coPdProductImg.loadExternalUrl(
            url,
            errorPlaceholder = R.drawable.co_ic_image_error_36,
            onSuccess = {
                coPdProductImg.setBackgroundColor(ContextCompat.getColor(coPdProductImg.context, R.color.co_card_list_item_bg))
                coPdProductImg.scaleType = ImageView.ScaleType.CENTER_INSIDE
            },
            onError = {
                coPdProductImg.scaleType = ImageView.ScaleType.FIT_CENTER
                coPdProductImg.setBackgroundColor(ContextCompat.getColor(coPdProductImg.context, R.color.co_transparent))
            }
        )
    }

    /**
     * Runs only when the dialog is cancelled, so the dismiss() in setUpViews logs no Closed event.
     * The callback is invoked once for each field.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.handleMetricEvent(
            ProductDetailsMetricEvent.Closed(
                closeMetricEventCallback?.invoke()?.first.toString(),
                closeMetricEventCallback?.invoke()?.second ?: AddToCartSource.UNKNOWN
            )
        )
        super.onCancel(dialog)
    }

    override fun applySafeDrawingInsets() {
        binding.coPdRoot.applySafeDrawingInsets()
    }

    override fun setUpFonts() {
        binding.coPdProductName.typeface = SdkTypefaceProvider.semibold
        binding.coPdProductDescription.typeface = SdkTypefaceProvider.semibold
        binding.coPdProductSpecification.typeface = SdkTypefaceProvider.semibold
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created, which is why it is done in
        // onCreate.
        setStyle(STYLE_NO_FRAME, R.style.CoBaseBottomSheetDialog_Custom)
    }

    companion object {
        const val TAG = "ProductDetailsDialogFragment"

        private const val ARG_DATA = "ARG_DATA"
        private const val SOURCE = "SOURCE"

        /**
         * setUpViews reads these two keys back on older API levels, so a renamed key would leave
         * the product null and the sheet would close at once.
         */
        fun newInstance(data: ShortProduct, source: ProductDetailsSource) =
            ProductDetailsDialogFragment().addArguments(
                ARG_DATA to data,
                SOURCE to source
            )
    }
}
