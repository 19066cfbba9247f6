package modern.payments.crossoversdk.presentation.fragment

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import modern.payments.crossoversdk.R
import modern.payments.crossoversdk.data.metrics.model.OrdersListCloseType
import modern.payments.crossoversdk.databinding.CoFragmentMyOrderListBinding
import modern.payments.crossoversdk.di.easyViewModel
import modern.payments.crossoversdk.presentation.base.BaseFragment
import modern.payments.crossoversdk.presentation.base.DefaultAppBarSettings
import modern.payments.crossoversdk.presentation.pager.orders.OrdersAdapter
import modern.payments.crossoversdk.presentation.viewmodel.COOrderListViewModel
import modern.payments.crossoversdk.presentation.viewmodel.OrderListAction
import modern.payments.crossoversdk.presentation.viewmodel.OrderListEvent
import modern.payments.crossoversdk.presentation.viewmodel.OrderListMetricEvent
import modern.payments.crossoversdk.presentation.viewmodel.OrdersListScreenSource
import modern.payments.crossoversdk.util.extension.addArguments
import modern.payments.crossoversdk.util.extension.animateRotation
import modern.payments.crossoversdk.util.extension.observeData
import modern.payments.crossoversdk.util.extension.observeEvent
import modern.payments.crossoversdk.util.extension.showBottomSheetDialog

/**
 * The user's orders, page by page. The adapter's load states drive the view model (loading, list
 * received, error); a tapped order opens its details when the remote config allows it.
 */
internal class COOrderListFragment : BaseFragment<CoFragmentMyOrderListBinding>() {

    companion object {
        const val TAG = "COOrderListFragment"

        private const val ARG_SOURCE = "ARG_SOURCE"

        fun newInstance(source: OrdersListScreenSource) =
            COOrderListFragment().addArguments(ARG_SOURCE to source)
    }

    private val viewModel: COOrderListViewModel by easyViewModel()

    @Suppress("DEPRECATION")
    private val source: OrdersListScreenSource by lazy {
        arguments?.getParcelable(ARG_SOURCE) as? OrdersListScreenSource ?: OrdersListScreenSource.SHOW_ORDERS
    }

    private val ordersAdapter by lazy {
        OrdersAdapter { order ->
            viewModel.handleMetricEvent(OrderListMetricEvent.OrderTapped(source))
            viewModel.dispatch(OrderListAction.ItemClicked(order))
        }
    }

    override val appBarSettings = DefaultAppBarSettings(titleResource = R.string.co_my_orders_title)

    override fun getViewBinding() = CoFragmentMyOrderListBinding.inflate(layoutInflater)

    override fun setUpFonts() = Unit

    override fun setUpViews() {
        binding.coFmyolLoading.coProgressCircle.animateRotation()
        binding.coFmyolList.adapter = ordersAdapter
    }

    override fun observeViewModel() {
        observeData(viewModel.state) { state ->
            binding.coFmyolLoading.root.isVisible = state.loading
            binding.coFmyolList.isVisible = state.isContentVisible
            binding.coFmyolError.isVisible = state.error != null || state.isEmptyMessageVisible
            state.error?.let { binding.coFmyolError.setup(it.title, it.subTitle) }
        }
        observeEvent(viewModel.event) { event ->
            when (event) {
                is OrderListEvent.ShowOrderDetails -> childFragmentManager.showBottomSheetDialog(
                    COOrderDetailsDialogFragment.newInstance(event.order),
                    COOrderDetailsDialogFragment.TAG
                )
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.paginatedDataFlow.collectLatest(ordersAdapter::submitData)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            ordersAdapter.loadStateFlow.collectLatest { loadState ->
                val refresh = loadState.refresh
                when {
                    refresh is LoadState.Loading -> viewModel.dispatch(OrderListAction.Loading)
                    refresh is LoadState.Error -> viewModel.dispatch(OrderListAction.Error(refresh.error))
                    loadState.append is LoadState.Error ->
                        viewModel.dispatch(OrderListAction.Error((loadState.append as LoadState.Error).error))
                    refresh is LoadState.NotLoading ->
                        viewModel.dispatch(OrderListAction.ListReceived(ordersAdapter.itemCount == 0))
                }
            }
        }
    }

    override fun onBackClicked() {
        viewModel.handleMetricEvent(OrderListMetricEvent.OrdersClosed(OrdersListCloseType.SYSTEM_BACK))
        viewModel.dispatch(OrderListAction.BackClicked)
    }

    override fun onResume() {
        super.onResume()
        viewModel.handleMetricEvent(OrderListMetricEvent.OrdersShown(source))
    }
}
