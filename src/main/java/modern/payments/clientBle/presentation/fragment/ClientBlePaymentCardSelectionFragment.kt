/*
 * Shows a list of payment cards to choose from, closing its parent bottom sheet once a card is
 * picked, and lets the user toggle whether balances are shown. The optional order sum travels
 * through the fragment arguments, is read lazily, and is passed to the view model in an Init
 * action during setUpViews. The view model's cards flow feeds the adapter, and its
 * balanceVisibility flow swaps the toggle icon and title. Both flows are collected only while the
 * view is at least STARTED. The adapter field is shared by setUpViews and observeState, and is
 * cleared in onDestroy.
 */
package modern.payments.clientBle.presentation.fragment

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import modern.payments.clientBle.R as ClientBleResources
import modern.payments.clientBle.databinding.ClientBleFragmentPaymentCardSelectionBinding
import modern.payments.clientBle.di.EasyDI
import modern.payments.clientBle.presentation.adapter.PaymentCardListAdapter
import modern.payments.clientBle.presentation.adapter.decorator.VerticalSpacingItemDecorationLastExcluded
import modern.payments.clientBle.presentation.base.BaseFragment
import modern.payments.clientBle.presentation.util.extension.applyFonts
import modern.payments.clientBle.presentation.util.extension.getDrawable
import modern.payments.clientBle.presentation.util.extension.getPixelsFromDp
import modern.payments.clientBle.presentation.viewModel.ClientBlePaymentCardSelectionViewModel
import modern.payments.clientBle.presentation.viewModel.PaymentCardSelectionAction
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class ClientBlePaymentCardSelectionFragment :
    BaseFragment<ClientBleFragmentPaymentCardSelectionBinding>() {

    companion object {

        private const val SUM_TO_VALIDATE_ARG = "SUM_TO_VALIDATE_ARG"

        /**
         * A null sum is still stored under the key, so orderSum later reads back null.
         */
        fun newInstance(orderSum: Long?): ClientBlePaymentCardSelectionFragment {
            val bundle = bundleOf(SUM_TO_VALIDATE_ARG to orderSum)

            val fragment = ClientBlePaymentCardSelectionFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Lazy, so the view model is only built on first use. The factory ignores modelClass and
     * always resolves the same class from EasyDI. The provider keyed to this fragment returns the
     * stored instance on later calls instead of invoking the factory again.
     */
    private val viewModel: ClientBlePaymentCardSelectionViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return EasyDI.rootLocator.resolve(
                    ClientBlePaymentCardSelectionViewModel::class, null
                ) as T
            }
        }).get(ClientBlePaymentCardSelectionViewModel::class.java)
    }

    private var cardsAdapter: PaymentCardListAdapter? = null

    /**
     * The as? cast yields null when the arguments, the key or a Long value is missing.
     */
    private val orderSum: Long? by lazy {
        arguments?.get(SUM_TO_VALIDATE_ARG) as? Long
    }

    override val needSwipe: Boolean = false

    /**
     * Does nothing when the parent is not a BottomSheetDialogFragment.
     */
    private fun closeScreen() {
        (parentFragment as? BottomSheetDialogFragment)?.dismiss()
    }

    override fun onBackClicked() {
        closeScreen()
    }

    override val viewBinding: ClientBleFragmentPaymentCardSelectionBinding get() {
        return ClientBleFragmentPaymentCardSelectionBinding.inflate(layoutInflater)
    }

    override fun observeState() {
        val cards = viewModel.cards
        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on return, tied to the view lifecycle rather than the fragment's.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                cards.collect {
                    // The ?. call drops any list emitted while the adapter is null.
                    cardsAdapter?.submitList(it)
                }
            }
        }
        val balanceVisibility = viewModel.balanceVisibility
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                balanceVisibility.collect {
                    with(binding) {
                        // true selects the crossed-eye icon and the balance_show title, false the
                        // open eye and balance_hide.
                        clientBleCbfpcsIvShowBalance.setImageDrawable(
                            getDrawable(
                                if (it) {
                                    ClientBleResources.drawable.client_ble_ic_eye_crossed
                                } else {
                                    ClientBleResources.drawable.client_ble_ic_eye
                                }
                            )
                        )
                        clientBleCbfpcsTvTitle.text =
                            if (it) getString(ClientBleResources.string.client_ble_card_selection_balance_show) else getString(
                                ClientBleResources.string.client_ble_card_selection_balance_hide
                            )
                    }
                }
            }
        }
    }

    override fun setUpViews() {
        super.setUpViews()

        // Init is sent before the adapter exists, so early card emissions rely on the null check
        // in observeState.
        viewModel.handleAction(PaymentCardSelectionAction.Init(orderSum))

        cardsAdapter = PaymentCardListAdapter { selectedCard ->
            viewModel.handleAction(PaymentCardSelectionAction.OnPaymentCardSelected(selectedCard.paymentId))
            closeScreen()
        }

        with(binding) {
            clientBleCbfpcsRvCardList.adapter = cardsAdapter
            // Spacing comes from the 8dp dimension resource converted to pixels for this device.
            clientBleCbfpcsRvCardList.addItemDecoration(
                VerticalSpacingItemDecorationLastExcluded(requireContext().getPixelsFromDp(ClientBleResources.dimen.client_ble_8dp)),
            )
            clientBleCbfpcsIvShowBalance.setOnClickListener {
                viewModel.handleAction(PaymentCardSelectionAction.ChangeBalanceVisibility)
            }
        }
    }

    override fun setUpFonts() {
        super.setUpFonts()
        binding.applyFonts()
    }

    override fun onDestroy() {
        // Drops the adapter reference so it is not kept past the fragment's life.
        cardsAdapter = null
        super.onDestroy()
    }
}
