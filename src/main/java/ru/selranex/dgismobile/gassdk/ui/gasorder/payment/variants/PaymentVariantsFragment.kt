/*
 * Shows a bottom sheet where the user picks a default payment variant, toggles an edit mode to
 * remove saved cards, signs in, and opens promo banners. PaymentVariantsViewModel supplies the
 * variant list, promotions, cards being removed and the edit flag. OrderUserProfileViewModel
 * supplies loading progress and errors. All observers and click handlers are wired in
 * onViewCreated against the view lifecycle, so they stop with the view. Closing by outside tap,
 * swipe or the cross button each reports an analytics close event with the current variant. The
 * binding exists only between onCreateView and onDestroyView, and the adapter must exist before
 * anything touches it.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.variants

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.selranex.dgismobile.gassdk.business.utils.extensions.pxFromDimenRes
import ru.selranex.dgismobile.gassdk.core.managers.auth.AuthManager
import ru.selranex.dgismobile.gassdk.core.managers.logs.LogManager
import ru.selranex.dgismobile.gassdk.core.managers.logs.LogType
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.core.models.promo.Promotion
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.common.analytics.amount.AnalyticAmountManager
import ru.selranex.dgismobile.gassdk.ui.common.analytics.amount.CloseType
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasPaymentVariantsFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.GasOrderBottomSheetDialogFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.GasOrderNavigator
import ru.selranex.dgismobile.gassdk.ui.gasorder.profile.OrderUserProfileViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.profile.promo.PromoBannerAdapter
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.nonNullObserve
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.notEmptyListObserver

class PaymentVariantsFragment : GasOrderBottomSheetDialogFragment() {
    private var _binding: SdkGasPaymentVariantsFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so view code must not run outside
     * that window.
     */
    private val binding get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")

    private val paymentVariantsViewModel: PaymentVariantsViewModel by viewModel()
    /**
     * Passes false as the constructor parameter when the profile view model is created.
     */
    private val orderUserProfileViewModel: OrderUserProfileViewModel by viewModel { parametersOf(false) }
    private val analyticAmountManager: AnalyticAmountManager by inject()
    private val authManager: AuthManager by inject()
    private val logManager: LogManager by inject()

    /**
     * Set in createAdapter at the start of onViewCreated; setEditButton and the observers read it,
     * so they must run after that call.
     */
    private lateinit var paymentVariantsAdapter: PaymentVariantsAdapter

    /**
     * Runs the base outside-tap handling first, then records the close with the Glass type.
     */
    override fun onClickOutSide() {
        super.onClickOutSide()
        analyticAmountManager.amountPaymethodsClose(
            paymentVariantsViewModel.currentPaymentVariant,
            CloseType.Glass
        )
    }

    /**
     * Same as the outside-tap path, but records the close with the Swipe type.
     */
    override fun onDragDialogDown() {
        super.onDragDialogDown()
        analyticAmountManager.amountPaymethodsClose(
            paymentVariantsViewModel.currentPaymentVariant,
            CloseType.Swipe
        )
    }

    override val animationForwardRes: Int = R.style.sdk_gas_init_dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SdkGasPaymentVariantsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: setEditButton writes paymentVariantsAdapter.isInEditMode, and calling it
        // first would throw UninitializedPropertyAccessException.
        createAdapter()
        setEditButton()

        // Each non-null list replaces the adapter contents. The edit button is then recomputed,
        // because the card list may have just become empty. The empty state is checked after that.
        paymentVariantsViewModel.paymentVariantUILiveData.nonNullObserve(viewLifecycleOwner) {
            paymentVariantsAdapter.paymentVariants = it
            setEditButton()
            setEmptyView()
        }

        // Each promotions update rebuilds the footer and sets the sign-in block again from the
        // current authorization state.
        paymentVariantsViewModel.promotionsLiveData.notEmptyListObserver(viewLifecycleOwner) {
            showPromos(it)
            setupAuthVisibility(!paymentVariantsViewModel.isUserAuthorized)
        }

        // The footer stays hidden until showPromos makes it visible.
        binding.sdkGasProfileFooterContainer.sdkGasProfileFooterLayout.isVisible = false
        binding.sdkGasClose.clickWithDebounce {
            analyticAmountManager.amountPaymethodsClose(
                paymentVariantsViewModel.currentPaymentVariant,
                CloseType.Cross
            )
            dismiss()
        }
        binding.sdkGasPaymentsEdit.clickWithDebounce {
            // The flag lives in the view model, so the mode survives view recreation, and
            // setEditButton re-applies it to the adapter and the button label.
            paymentVariantsViewModel.isInEditMode = !paymentVariantsViewModel.isInEditMode
            setEditButton()
        }

        // Each emission shows a short snackbar; the emitted value itself is not used.
        paymentVariantsViewModel.removalFailedError.observe(viewLifecycleOwner) {
            Snackbar.make(binding.root, R.string.sdk_gas_payment_variant_error, Snackbar.LENGTH_SHORT).show()
        }

        setupAuthVisibility(!paymentVariantsViewModel.isUserAuthorized)

        // Sign-in runs in the fragment's lifecycleScope, and the callback ignores a blank token.
        // With a non-blank token, it hides the sign-in block and reloads the profile with true.
        binding.sdkGasLoginTo2gis.clickWithDebounce {
            lifecycleScope.launch {
                authManager.signIn(TAG) { token ->
                    if (token.isNotBlank()) {
                        setupAuthVisibility(false)
                        orderUserProfileViewModel.load(true)

                        logManager.log(LogType.DEBUG, "Token from main app received")
                    }
                }
            }
        }

        // Retry hides the error before reloading, so a repeated failure shows it again through the
        // error observer.
        binding.sdkGasErrorActionButton.clickWithDebounce {
            showError(false)
            orderUserProfileViewModel.load()
        }

        // On a profile error, the error view is shown and the sign-in block is hidden, and the
        // view model rechecks its UI variant list.
        orderUserProfileViewModel.error.observe(viewLifecycleOwner) {
            showError(true)
            setupAuthVisibility(false)
            paymentVariantsViewModel.checkUIPaymentVariants()
        }

        setProgressbar()
    }

    /**
     * The adapter gets two callbacks: one for tapping an item and one for removing a card by its
     * id.
     */
    private fun createAdapter() {
        paymentVariantsAdapter = PaymentVariantsAdapter(
            paymentVariantsViewModel.currentPaymentVariantUI,
            { paymentVariantUI ->
                when (paymentVariantUI) {
                    is PaymentVariantUI.AddCardUI -> {
                        // The sheet closes only when the view model allows adding a card;
                        // otherwise the tap leaves the sheet open.
                        if (paymentVariantsViewModel.canAddCard()) {
                            dismiss()
                        }
                    }

                    PaymentVariantUI.GooglePayUI -> {
                        // first throws NoSuchElementException if the view model's list holds no
                        // GooglePay variant while its UI item is shown.
                        val paymentVariant = paymentVariantsViewModel
                            .paymentVariants.first { pv -> pv is PaymentVariant.GooglePay }
                        onPaymentVariantSelected(paymentVariant)
                    }

                    is PaymentVariantUI.CardUI -> {
                        // The CardUI id is matched against the view model's cards; a missing id
                        // throws NoSuchElementException.
                        val paymentVariant = paymentVariantsViewModel
                            .cards.first { card -> card.id == paymentVariantUI.id }
                        onPaymentVariantSelected(paymentVariant)
                    }

                    PaymentVariantUI.SberPayUI -> {
                        val paymentVariant = paymentVariantsViewModel
                            .paymentVariants.first { pv -> pv is PaymentVariant.SberPay }
                        onPaymentVariantSelected(paymentVariant)
                    }
                }
            },
            { card ->
                paymentVariantsViewModel.removeCard(card.id)
            }
        )

        // Forwards the ids of cards whose removal is in progress, so the adapter can reflect them.
        paymentVariantsViewModel.cardsIdInRemoval.observe(viewLifecycleOwner) {
            paymentVariantsAdapter.cardsIdInRemoval = it
        }

        binding.sdkGasPaymentVariantsList.adapter = paymentVariantsAdapter
    }

    /**
     * Records the tap, stores the variant as default, then closes. Analytics therefore sees the
     * chosen variant before dismissal.
     */
    private fun onPaymentVariantSelected(paymentVariant: PaymentVariant) {
        analyticAmountManager.amountPaymethodTap(paymentVariant)
        paymentVariantsViewModel.setDefaultPaymentVariant(paymentVariant)
        dismiss()
    }

    /**
     * The label follows the edit flag, and the button is hidden whenever there are no cards. For
     * example, with zero cards the button disappears even while edit mode is on.
     */
    private fun setEditButton() {
        paymentVariantsAdapter.isInEditMode = paymentVariantsViewModel.isInEditMode
        binding.sdkGasPaymentsEdit.apply {
            setText(
                if (paymentVariantsViewModel.isInEditMode)
                    R.string.sdk_gas_payment_variant_change_done
                else
                    R.string.sdk_gas_payment_variant_change
            )

            isVisible = paymentVariantsViewModel.cards.isNotEmpty()
        }
    }

    /**
     * Only shows the error view and never hides it. An authorized user with an empty variant list
     * sees it; an unauthorized user with an empty list does not.
     */
    private fun setEmptyView() {
        if (paymentVariantsViewModel.isUserAuthorized && paymentVariantsViewModel.paymentVariants.isEmpty()) {
            showError(true)
        }
    }

    /**
     * A progress value of true shows the spinner and hides sign-in. False or null hides the
     * spinner and re-checks the empty state.
     */
    private fun setProgressbar() {
        orderUserProfileViewModel.progress.observe(viewLifecycleOwner) { progress ->
            if (progress == true) {
                binding.sdkGasProgress.visibility = View.VISIBLE
                setupAuthVisibility(false)
            } else {
                binding.sdkGasProgress.visibility = View.GONE
                setEmptyView()
            }
        }
    }

    private fun setupAuthVisibility(visibility: Boolean) {
        binding.sdkGasAuth.isVisible = visibility
    }

    /**
     * Exactly one of the portrait and landscape containers is visible at a time.
     */
    override fun setLayout(isLandscape: Boolean) {
        binding.sdkGasPortraitContent.isVisible = !isLandscape
        binding.sdkGasLandscapeContent.root.isVisible = isLandscape
    }

    private fun showError(show: Boolean) {
        binding.sdkGasError.isVisible = show
    }

    /**
     * A new PromoBannerAdapter is built on each call, replacing the previous one. Tapping a banner
     * opens its landing with the promotion's name and url.
     */
    private fun showPromos(promos: List<Promotion>) {
        binding.sdkGasProfileFooterContainer.apply {
            sdkGasProfileFooterLayout.setBackgroundResource(R.color.sdkGasBackgroundSecondary)
            sdkGasProfileFooterLayout.isVisible = true
            sdkGasFooterDivider.isVisible = false
            sdkGasFooterHelpText.isVisible = false
            sdkGasFooterHelpIcon.isVisible = false

            sdkGasFooterPromos.apply {
                val promoAdapter = PromoBannerAdapter {
                    GasOrderNavigator.showPromoLanding(requireActivity(), it.name, it.url)
                }
                promoAdapter.promos = promos
                promoAdapter.background = R.drawable.sdk_gas_promo_item_lighter_background
                adapter = promoAdapter

                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    val margin = requireContext().pxFromDimenRes(R.dimen.sdk_gas_margin_large_24)
                    bottomMargin = margin
                    topMargin = margin
                }

                isVisible = true
            }
        }
    }

    companion object {
        /**
         * Passed to authManager.signIn to identify this screen as the caller.
         */
        const val TAG = "SdkGasPaymentVariantsFragment"

        fun newInstance() = PaymentVariantsFragment()
    }
}
