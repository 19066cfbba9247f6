/*
 * Runs the catalog screen: a snapping horizontal recommendations carousel, a two-column paged
 * product grid, category buttons, a cart button and a floating button shown only when a feature
 * flag is set. setUpViews starts in the loading state and wires the views and adapters.
 * observeViewModel then collects the view state, recommendations, paging data and one-off events
 * from the view model. The products adapter's load states decide which of three blocks is visible
 * (grid, loading spinner or error view) through handleLoading, showContent, showEmptyListBlock and
 * showError, each of which sets all three visibilities. User taps become actions dispatched to the
 * view model, and a category change clears the grid through reloadData.
 */
package modern.payments.crossoversdk.presentation.fragment

import android.view.View

import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

import modern.payments.crossoversdk.R
import modern.payments.crossoversdk.common.CrossoverFeature
import modern.payments.crossoversdk.data.network.model.response.ShortProduct
import modern.payments.crossoversdk.databinding.CoFragmentCatalogBinding
import modern.payments.crossoversdk.di.easyViewModel
import modern.payments.crossoversdk.di.inject
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.presentation.adapter.RecommendationAdapter
import modern.payments.crossoversdk.presentation.adapter.decorator.HorizontalSpacingItemDecoration
import modern.payments.crossoversdk.presentation.base.BaseFragment
import modern.payments.crossoversdk.presentation.base.DefaultAppBarSettings
import modern.payments.crossoversdk.presentation.base.SdkTypefaceProvider
import modern.payments.crossoversdk.presentation.pager.products.MiddleSpacesItemDecoration
import modern.payments.crossoversdk.presentation.pager.products.ProductsAdapter
import modern.payments.crossoversdk.presentation.util.addScalingToCentralItem
import modern.payments.crossoversdk.presentation.util.addSidePaddings
import modern.payments.crossoversdk.presentation.util.applySafeDrawingInsets
import modern.payments.crossoversdk.presentation.viewmodel.COCatalogViewModel
import modern.payments.crossoversdk.presentation.viewmodel.CatalogMetricEvent
import modern.payments.crossoversdk.presentation.viewmodel.ProductDetailsSource
import modern.payments.crossoversdk.util.exception.NetworkError
import modern.payments.crossoversdk.util.extension.animateRotation
import modern.payments.crossoversdk.util.extension.dpToPx
import modern.payments.crossoversdk.util.extension.observeData
import modern.payments.crossoversdk.util.extension.observeEvent
import modern.payments.crossoversdk.util.extension.showBottomSheetDialog
import modern.payments.crossoversdk.util.holder.StringHolder
import modern.payments.crossoversdk.util.logging.LoggerFacade
import modern.payments.crossoversdk.util.logging.Priority

internal class COCatalogFragment: BaseFragment<CoFragmentCatalogBinding>() {

    internal val viewModel: COCatalogViewModel by easyViewModel()

    private val settingsRepository: COSettingRepository by inject()

    override val appBarSettings = DefaultAppBarSettings()

    /**
     * Built on first access, with tap, add and minus handlers that each get this fragment. It uses
     * the default synchronized lazy, while the carousel adapter below uses NONE, which has no
     * locking and so expects to be reached from one thread only.
     */
    internal val productsAdapter: ProductsAdapter by lazy {
        ProductsAdapter(
            ProductTapHandler(this),
            AddToCartHandler(this),
            ProductsAdapterMinusHandler(this)
        )
    }

    internal val recommendationAdapter: RecommendationAdapter by lazy(LazyThreadSafetyMode.NONE) {
        RecommendationAdapter(
            RecommendationOpenHandler(this),
            RecommendationAddHandler(this),
            RecommendationMinusHandler(this)
        )
    }

    /**
     * Attached to the carousel once, inside doOnLayout in setupAdapter.
     */
    internal val linearSnapHelper = LinearSnapHelper()

    override fun getViewBinding() = CoFragmentCatalogBinding.inflate(layoutInflater)

    override fun onBackClicked() = viewModel.dispatch(COCatalogViewModel.BackClick)

    /**
     * Sends the Shown metric each time the screen resumes, including on return from another
     * screen, with a flag telling whether the recommendations list held items at that moment.
     */
    override fun onResume() {
        super.onResume()

        viewModel.handleMetricEvent(
            metricEvent = CatalogMetricEvent.Shown(
                viewModel.recommendations.value.isNotEmpty(),
            ),
        )
    }

    override fun setUpFonts() = with(binding) {
        coFcMerchantName.typeface = SdkTypefaceProvider.semibold
        coFcMerchantAddress.typeface = SdkTypefaceProvider.semibold
        coFcRecommendationsShowAll.typeface = SdkTypefaceProvider.semibold
        coBtnCart.typeface = SdkTypefaceProvider.main
    }

    /**
     * Order matters: the spinner starts and handleLoading shows the loading block before any
     * paging load state arrives. The category buttons are built with the selected category read
     * from the view state's current value, and each tap dispatches CategoryClick with the id of
     * the category that was tapped.
     */
    override fun setUpViews(): Unit = with(binding) {
        super.setUpViews()

        root.applySafeDrawingInsets()

        coFcLoading.coProgressCircle.animateRotation()
        handleLoading()

        coFab.isVisible = settingsRepository.enabledFeatures
            .contains(CrossoverFeature.ManualEnterSumEnableFeature)

        coFcCategoryButtonViewGroup.initButtons(
            list = viewModel.getCategoryList(),
            selectedCategory = viewModel.viewState.value.selectedCategory,
            tf = SdkTypefaceProvider.semibold,
        ) { category ->
            viewModel.dispatch(COCatalogViewModel.CategoryClick(category.id))
        }

        setupAdapter()
    }

    /**
     * When the user starts dragging a list that is already scrolled away from its top
     * (canScrollVertically(-1) is true), collapses the app bar. A drag that starts at the top
     * leaves the app bar as it is.
     */
    private fun RecyclerView.forceCollapseAppBarIfScrolled() {
        val selfRecycler = this

        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (selfRecycler.canScrollVertically(-1)) {
                        binding.coFcAppBarLayout.setExpanded(false)
                    }
                }
            }
        }

        addOnScrollListener(scrollListener)
    }

    private fun setupAdapter() = with(binding) {
        coFcRecommendations.apply {
            adapter = recommendationAdapter
            addItemDecoration(
                HorizontalSpacingItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.co_recommendation_carousel_spacing),
                ),
            )

            addScalingToCentralItem()
            // doOnLayout runs the block once the carousel has been laid out, or right away if it
            // already has been, so side paddings and snapping are set up only after the view has a
            // size.
            doOnLayout {
                addSidePaddings()
                linearSnapHelper.attachToRecyclerView(this)
            }

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Any horizontal scroll reveals the show-all button, but only from INVISIBLE.
                    // A GONE button stays GONE, as showIfInvisible checks for INVISIBLE only.
                    if (dx != 0) {
                        coFcRecommendationsShowAll.showIfInvisible()
                    }
                }
            })
        }

        coFcRecycler.apply {
            itemAnimator = null
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = productsAdapter
            // The spacing constants are in dp and are converted to pixels here: 8 dp between
            // columns and 20 dp between rows.
            addItemDecoration(MiddleSpacesItemDecoration(dpToPx(LIST_HORIZONTAL_SPACE), dpToPx(LIST_VERTICAL_SPACE)))

            forceCollapseAppBarIfScrolled()
        }
    }

    /**
     * Opens the details bottom sheet in the child fragment manager, tagged with a fixed string.
     */
    internal fun showProductDetails(product: ShortProduct, source: ProductDetailsSource) {
        childFragmentManager.showBottomSheetDialog(
            fragment = ProductDetailsDialogFragment.newInstance(
                data = product,
                source = source,
            ),
            tag = "ProductDetailsDialogFragment",
        )
    }

    override fun initClickListeners() {
        binding.apply {
            coFcRecommendationsShowAll.setOnClickListener {
                viewModel.dispatch(COCatalogViewModel.ShowAllRecommendations)
            }

            // The CartTapped metric is sent before the navigation action is dispatched.
            coBtnCart.setOnClickListener {
                viewModel.handleMetricEvent(CatalogMetricEvent.CartTapped)
                viewModel.dispatch(COCatalogViewModel.GoToCartClick)
            }

            coFab.setOnClickListener {
                viewModel.dispatch(COCatalogViewModel.GoToEnterAmount)
            }
        }
    }

    /**
     * Shows only the loading block. It is also called at the top of each load-state pass in
     * observeProductsState, and a later call in the same pass can override it.
     */
    internal fun handleLoading() = with(binding) {
        coFcRecycler.isVisible = false
        coFcLoading.root.isVisible = true
        coFcError.isVisible = false
    }

    internal fun showContent() = with(binding) {
        coFcRecycler.isVisible = true
        coFcLoading.root.isVisible = false
        coFcError.isVisible = false
    }

    /**
     * Shows the error view with empty-result texts. Its subtitle is the same resource that
     * showError uses for non-network failures.
     */
    internal fun showEmptyListBlock() = with(binding) {
        coFcRecycler.isVisible = false
        coFcLoading.root.isVisible = false
        coFcError.isVisible = true
        coFcError.setup(
            title = StringHolder.Resource(R.string.co_empty_loading_result),
            subtitle = StringHolder.Resource(R.string.co_exception_catalog_loading_failed_subtitle),
        )
    }

    /**
     * Logs the throwable, then picks the texts: a NetworkError gets the network title and
     * subtitle, and any other throwable gets the generic loading-failed title with the catalog
     * subtitle.
     */
    internal fun showError(error: Throwable) = with(binding) {
        LoggerFacade.log(message = "Catalog loading error $error", priority = Priority.ERROR)
        coFcRecycler.isVisible = false
        coFcLoading.root.isVisible = false
        coFcError.isVisible = true
        val (title, description) = if (error is NetworkError) {
            R.string.co_network_error to R.string.co_network_subtitle_error
        } else {
            R.string.co_exception_loading_failed to R.string.co_exception_catalog_loading_failed_subtitle
        }
        coFcError.setup(
            title = StringHolder.Resource(title),
            subtitle = StringHolder.Resource(description),
        )
    }

    /**
     * The view state is collected only while the view is at least STARTED. The paging flow is
     * collected with collectLatest in the view lifecycle scope without repeatOnLifecycle, so it
     * stays active until the view is destroyed. An empty recommendations list only hides the
     * carousel and submits nothing, so the adapter keeps its previous items while hidden.
     */
    override fun observeViewModel() {
        super.observeViewModel()

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect(CatalogStateCollector(this@COCatalogFragment))
            }
        }

        observeProductsState()

        observeData(viewModel.recommendations) { recommendations ->
            if (recommendations.isEmpty()) {
                binding.coFcRecommendations.isVisible = false
            } else {
                binding.coFcRecommendations.isVisible = true
                recommendationAdapter.submitList(recommendations)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.combinedDataList.collectLatest(productsAdapter::submitData)
        }

        observeEvent(viewModel.event) { event ->
            when (event) {
                is COCatalogViewModel.CatalogEvent.ShowProductDetails ->
                    showProductDetails(event.details, event.source)

                is COCatalogViewModel.CatalogEvent.CategoryUpdateEvent -> {
                    // The buttons are updated first, then reloadData clears the grid for the new
                    // category.
                    binding.coFcCategoryButtonViewGroup.updateButtonsState(event.category)
                    reloadData()
                }
            }
        }
    }

    /**
     * Example of a pass: with refresh NotLoading, items present and append Loading, handleLoading
     * hides the grid, then showContent shows it again, so the grid stays visible while a page
     * loads. With refresh Loading, only handleLoading runs. The item count is read from the
     * adapter at the moment each state is handled.
     */
    private fun observeProductsState() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A change in the refresh, append or prepend state passes through, so an append
                // or prepend change that leaves refresh the same still reaches this block.
                productsAdapter.loadStateFlow
                    .distinctUntilChangedBy { listOf(it.refresh, it.append, it.prepend) }
                    .collectLatest { loadState ->
                        val isProductsListEmpty = productsAdapter.itemCount == 0
                        val isLoading = loadState.refresh is LoadState.Loading
                        val isRefreshLoading = loadState.refresh is LoadState.Loading
                        val isAppending = loadState.append is LoadState.Loading
                        val isPrepending = loadState.prepend is LoadState.Loading

                        val isLoadError =
                            loadState.refresh is LoadState.Error
                                    || loadState.append is LoadState.Error
                                    || loadState.prepend is LoadState.Error

                        if (isLoading || isAppending || isPrepending) handleLoading()

                        // The empty block needs all three conditions: the source refresh finished,
                        // append reached the end of pagination, and the adapter holds no items.
                        // Otherwise the grid is shown, unless a refresh is still loading.
                        if (loadState.source.refresh is LoadState.NotLoading
                            && loadState.append.endOfPaginationReached
                            && isProductsListEmpty
                        ) {
                            showEmptyListBlock()
                        } else if (!isRefreshLoading) {
                            showContent()
                        }

                        // An error check runs last and overrides the block chosen above. Append
                        // errors come first, then prepend, then refresh. So a failed next page
                        // replaces a grid that already has items with the error view.
                        if (isLoadError) {
                            val errorState = when {
                                loadState.append is LoadState.Error -> loadState.append as LoadState.Error
                                loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
                                else -> loadState.refresh as LoadState.Error
                            }

                            showError(errorState.error)
                        }
                    }
            }
        }
    }

    /**
     * Only INVISIBLE is changed to VISIBLE. VISIBLE and GONE are left as they are.
     */
    internal fun View.showIfInvisible() {
        if (visibility == View.INVISIBLE) visibility = View.VISIBLE
    }

    /**
     * Calls refresh on the current data, then submits empty PagingData on the fragment's
     * lifecycle, not the view's, so the grid is empty until another PagingData is submitted.
     */
    internal fun reloadData() {
        productsAdapter.refresh()
        productsAdapter.submitData(lifecycle, PagingData.empty())
    }

    /**
     * Does the same steps as reloadData, but only when the adapter's snapshot holds no items. A
     * grid that already has items is left untouched.
     */
    internal fun loadSelectedCategory() = with(productsAdapter) {
        if (snapshot().isEmpty()) {
            refresh()

            submitData(lifecycle, PagingData.empty())
        }
    }

    companion object {

        const val TAG = "COCatalogFragment"

        private const val LIST_HORIZONTAL_SPACE = 8
        private const val LIST_VERTICAL_SPACE = 20

        /**
         * Creates the fragment with no arguments.
         */
        fun newInstance() = COCatalogFragment()
    }
}
