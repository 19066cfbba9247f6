/*
 * Shows a bottom sheet that lists cards for an order amount and hands the tapped card to
 * CardSelectionViewModel. The amount goes from newInstance into the fragment arguments, then into
 * viewModel.init on first creation and into the order sum label. The view model's cards stream
 * fills a composite list adapter, and its CloseList event dismisses the sheet. Metric events are
 * sent when the sheet resumes, when it is cancelled and when a card is tapped.
 */
package modern.payments.crossoversdk.presentation.fragment

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import modern.payments.crossoversdk.R
import modern.payments.crossoversdk.databinding.CoFragmentCardSelectionBinding
import modern.payments.crossoversdk.di.easyViewModel
import modern.payments.crossoversdk.presentation.adapter.CardSelectionAdapter
import modern.payments.crossoversdk.presentation.adapter.CardSelectionDisabledAdapter
import modern.payments.crossoversdk.presentation.adapter.CardSelectionHeaderAdapter
import modern.payments.crossoversdk.presentation.adapter.decorator.VerticalSpacingItemDecoration
import modern.payments.crossoversdk.presentation.base.BaseEdgeToEdgeBottomSheetDialogFragment
import modern.payments.crossoversdk.presentation.base.CompositeDelegateAdapter
import modern.payments.crossoversdk.presentation.base.SdkTypefaceProvider
import modern.payments.crossoversdk.presentation.util.applySafeDrawingInsets
import modern.payments.crossoversdk.presentation.viewmodel.CardSelectionViewModel
import modern.payments.crossoversdk.presentation.viewmodel.ListCardsAction
import modern.payments.crossoversdk.presentation.viewmodel.ListCardsEvent
import modern.payments.crossoversdk.presentation.viewmodel.ListCardsMetricEvent
import modern.payments.crossoversdk.util.extension.addArguments
import modern.payments.crossoversdk.util.extension.formatToStringAmount
import modern.payments.crossoversdk.util.extension.observeData
import modern.payments.crossoversdk.util.extension.observeEvent

internal class CardSelectionFragment : BaseEdgeToEdgeBottomSheetDialogFragment<CoFragmentCardSelectionBinding>() {

    private val viewModel: CardSelectionViewModel by easyViewModel()
    /**
     * Bundle.getLong returns 0 when the key is absent, so this throws only when there are no
     * arguments at all.
     */
    private val orderAmount: Long by lazy {
        arguments?.getLong(ARG_ORDER_AMOUNT) ?: throw IllegalArgumentException(
            "Не передана сумма заказа для экрана CardSelectionFragment"
        )
    }

    /**
     * Assigned in setUpViews and read by the cards observer, so setUpViews must run before
     * observeViewModel.
     */
    private lateinit var cardsListAdapter: CompositeDelegateAdapter

    override fun applySafeDrawingInsets() {
        binding.coCsRoot.applySafeDrawingInsets()
    }

    override fun observeViewModel() {
        observeData(viewModel.cards) { cardsListAdapter.swapData(it) }
        observeEvent(viewModel.event) { data ->
            when (data) {
                ListCardsEvent.CloseList -> dismiss()
            }
        }
    }

    /**
     * Cancel means a back press or an outside tap. A dismiss triggered by CloseList does not pass
     * through here, so CardsClosed is not sent for it.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.handleMetricEvent(ListCardsMetricEvent.CardsClosed)
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CoBaseBottomSheetDialog_Custom)
        // Init runs only on first creation. After a state restore it is skipped, and the already
        // loaded state is observed again.
        if (savedInstanceState == null) {
            viewModel.init(orderAmount)
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning from the background logs CardsShown again.
        viewModel.handleMetricEvent(ListCardsMetricEvent.CardsShown)
    }

    override fun setUpFonts() {
        binding.coFcsOrderSumLabel.typeface = SdkTypefaceProvider.main
        binding.coFcsOrderSum.typeface = SdkTypefaceProvider.semibold
    }

    override fun setUpViews() {
        binding.coFcsOrderSum.text =
            getString(R.string.co_my_orders_amount_template, orderAmount.formatToStringAmount())
        binding.coFcsCardsList.apply {
            cardsListAdapter = CompositeDelegateAdapter(
                CardSelectionAdapter {
                    viewModel.handleMetricEvent(ListCardsMetricEvent.CardsTapped)
                    viewModel.dispatch(ListCardsAction.CardSelected(it))
                },
                CardSelectionHeaderAdapter(),
                CardSelectionDisabledAdapter()
            )
            adapter = cardsListAdapter
            addItemDecoration(VerticalSpacingItemDecoration())
        }
    }

    override fun getViewBinding() = CoFragmentCardSelectionBinding.inflate(layoutInflater)

    companion object {

        const val TAG = "CardSelectionFragment"

        private const val ARG_ORDER_AMOUNT = "ARG_ORDER_AMOUNT"

        fun newInstance(orderAmount: Long): CardSelectionFragment {
            // The amount must be stored under ARG_ORDER_AMOUNT for the lazy orderAmount to find
            // it.
            return CardSelectionFragment().addArguments(ARG_ORDER_AMOUNT to orderAmount)
        }
    }
}
