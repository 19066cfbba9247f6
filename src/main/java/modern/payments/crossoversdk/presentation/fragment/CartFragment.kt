/*
 * Shows a cart screen with a product list that has plus and minus controls, a pay button that
 * shows the total, an optional comment row and a merchant header. Every user action sends a
 * CartMetricEvent to CartViewModel and then dispatches the matching action. The view model's flows
 * are collected, each in its own coroutine, only while the view is at least STARTED, and each
 * writes straight into the binding.
 */
package modern.payments.crossoversdk.presentation.fragment

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import modern.payments.crossoversdk.R as AppResources
import modern.payments.crossoversdk.data.metrics.model.CartCloseType
import modern.payments.crossoversdk.databinding.CoFragmentCartBinding
import modern.payments.crossoversdk.di.easyViewModel
import modern.payments.crossoversdk.presentation.adapter.decorator.DividerItemDecorator
import modern.payments.crossoversdk.presentation.base.BaseFragment
import modern.payments.crossoversdk.presentation.base.DefaultAppBarSettings
import modern.payments.crossoversdk.presentation.base.SdkTypefaceProvider
import modern.payments.crossoversdk.presentation.pager.cart.CartAdapter
import modern.payments.crossoversdk.presentation.viewmodel.CartMetricEvent
import modern.payments.crossoversdk.presentation.viewmodel.CartViewModel
import modern.payments.crossoversdk.util.extension.formatToStringAmount

class CartFragment : BaseFragment<CoFragmentCartBinding>() {

    /**
     * Null app bar settings; the layout has its own app bar views, which are filled by the
     * merchant collector and setUpFonts.
     */
    override val appBarSettings: DefaultAppBarSettings? = null

    /**
     * Lazy, so the adapter is built on first use in setupAdapter; its callbacks get a product and
     * log the tap before changing the cart by that product's id.
     */
    private val cartAdapter: CartAdapter by lazy {
        CartAdapter(
            onItemAdd = {
                viewModel.handleMetricEvent(CartMetricEvent.PlusTapped(it.id))
                viewModel.dispatch(CartViewModel.AddProductToCart(it))
            },
            onItemRemove = {
                viewModel.handleMetricEvent(CartMetricEvent.MinusTapped(it.id))
                viewModel.dispatch(CartViewModel.RemoveProductFromCart(it.id))
            },
        )
    }

    private val viewModel: CartViewModel by easyViewModel()

    companion object {

        const val TAG = "CartFragment"
        fun newInstance(): CartFragment = CartFragment()
    }

    private fun onPayClick(view: View) {
        viewModel.handleMetricEvent(CartMetricEvent.PayTapped)
        viewModel.dispatch(CartViewModel.OnPayClick)
    }

    private fun onBackButtonClick(view: View) {
        viewModel.handleMetricEvent(CartMetricEvent.Closed(cartCloseType = CartCloseType.BUTTON))
        viewModel.dispatch(CartViewModel.BackAction)
    }

    /**
     * The system back press and the app bar button both dispatch BackAction, and only
     * CartCloseType tells them apart in metrics.
     */
    override fun onBackClicked() {
        viewModel.handleMetricEvent(CartMetricEvent.Closed(cartCloseType = CartCloseType.SYSTEM_BACK))
        viewModel.dispatch(CartViewModel.BackAction)
    }

    private fun setupAdapter() {
        with(binding.coFcartList) {
            // With no item animator, quantity changes pushed through submitList redraw in place
            // without change animations.
            itemAnimator = null
            adapter = cartAdapter
            // If the divider drawable can't be loaded, the list is shown without dividers.
            ContextCompat.getDrawable(context, AppResources.drawable.co_cart_devider)?.let {
                addItemDecoration(
                    DividerItemDecorator(it)
                )
            }
        }
    }

    /**
     * The dialog is seeded from the comment flow. Only a finished edit dispatches OnCommentModify,
     * while starting an edit or cancelling just logs a metric.
     */
    private fun showCommentDialog() {
        createCommentDialog(
            commentFlow = viewModel.comment,
            onCommentModifyEnd = {
                viewModel.handleMetricEvent(CartMetricEvent.CommentSaved)
                viewModel.dispatch(CartViewModel.OnCommentModify(it))
            },
            onCommentModifyStart = {
                viewModel.handleMetricEvent(CartMetricEvent.CommentTapped)
            },
            onCancel = {
                viewModel.handleMetricEvent(CartMetricEvent.CommentCancel)
            }
        ).show()
    }

    override fun observeViewModel() {
        with(viewModel) {
            // Each flow gets its own launch because collect suspends until cancelled, so one
            // coroutine could only follow one flow; repeatOnLifecycle stops collection on STOP and
            // restarts it on START.
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    cartProducts.collect { cartAdapter.submitList(it) }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // While the total is null, the pay button keeps its current text.
                    cartTotalPrice
                        .filterNotNull()
                        .collect {
                            binding.coFcartBtnPay.text =
                                requireContext().getString(
                                    AppResources.string.co_cart_go_to_payment_btn,
                                    it.formatToStringAmount()
                                )
                        }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    comment.collect {
                        // The comment row is updated even when showComment hides it.
                        binding.coFcartComment.setup(it.text)
                        binding.coFcartComment.isVisible = it.showComment
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    merchantInfo
                        .filterNotNull()
                        .collect {
                            binding.coCartAppBarIcon.setup(it.logoUrl, it.name)
                            // listOfNotNull drops a null address, so name "Cafe" with address
                            // "Main St" gives "Cafe, Main St"; with a null address it gives
                            // "Cafe", but the line is hidden anyway.
                            binding.coCartAppBarAddress.text = listOfNotNull(
                                it.name,
                                it.address
                            ).joinToString(", ") { it }
                            // The visibility check looks only at the address, so the name alone
                            // never shows on this line.
                            binding.coCartAppBarAddress.isVisible = !it.address.isNullOrEmpty()
                        }
                }
            }
        }
    }

    override fun setUpFonts() {
        with(binding) {
            coFcartBtnPay.typeface = SdkTypefaceProvider.semibold
            coCartAppBarTitle.typeface = SdkTypefaceProvider.semibold
            coCartAppBarAddress.typeface = SdkTypefaceProvider.semibold
        }
    }

    override fun setUpViews() {
        binding.coFcartBtnPay.setOnClickListener { onPayClick(it) }
        binding.coCartAppBarBackButton.setOnClickListener { onBackButtonClick(it) }
        setupAdapter()
        // Tapping the comment row opens the edit dialog.
        binding.coFcartComment.initialize { showCommentDialog() }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back to this screen logs Shown again.
        viewModel.handleMetricEvent(CartMetricEvent.Shown)
    }

    /**
     * Inflated without a parent view.
     */
    override fun getViewBinding(): CoFragmentCartBinding = CoFragmentCartBinding.inflate(
        layoutInflater
    )
}
