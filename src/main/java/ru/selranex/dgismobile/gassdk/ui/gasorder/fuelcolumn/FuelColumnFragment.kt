/*
 * A bottom-sheet fragment that loads a gas station and lets the user pick a fuel column to start
 * an order. Loading, content and error layouts sit side by side, and each set…UI method shows one
 * and hides the other two. Which one is shown depends on the stationViewModel's progress, station
 * and error live data. Tapping a column calls initOrder on the view model, logs the tap, opens
 * fuel-type selection and dismisses the sheet. The newInstance builders store a JSON-encoded
 * GasOrderInitEntity under "gas_order_init" and the forward flag under "view_order".
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.fuelcolumn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.selranex.dgismobile.gassdk.business.utils.extensions.pxFromDimenRes
import ru.selranex.dgismobile.gassdk.core.errors.NoInternetException
import ru.selranex.dgismobile.gassdk.core.errors.NotFoundException
import ru.selranex.dgismobile.gassdk.core.errors.TimeoutException
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStation
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationColumn
import ru.selranex.dgismobile.gassdk.core.models.promo.Promotion
import ru.selranex.dgismobile.gassdk.core.utils.JsonFactory
import ru.selranex.dgismobile.gassdk.core.utils.extensions.lazyNotThreadSafe
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.common.analytics.column.AnalyticColumnManager
import ru.selranex.dgismobile.gassdk.ui.common.analytics.errors.AnalyticErrorManager
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasFuelColumnFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.GasOrderBottomSheetDialogFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderInitEntity
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.GasOrderNavigator
import ru.selranex.dgismobile.gassdk.ui.gasorder.profile.OrderUserProfileViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.profile.promo.PromoBannerAdapter
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.nonNullObserve
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.notEmptyListObserver
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.observeIfTrue

class FuelColumnFragment : GasOrderBottomSheetDialogFragment() {

    /**
     * Built with the station id and the optional preloaded station from gasOrderInitEntity. When
     * newInstance(idStation) was used, the station part may be null, and sendAnalyticLoadEvent
     * checks for that.
     */
    private val stationViewModel by viewModel<GasStationViewModel> {
        parametersOf(gasOrderInitEntity.idStation, gasOrderInitEntity.gasStation)
    }
    /**
     * Supplies the promotions shown in the content footer. It is parameterised by the same forward
     * flag the fragment was created with.
     */
    private val profileViewModel by viewModel<OrderUserProfileViewModel> {
        parametersOf(isForwardView)
    }

    /**
     * Assigned in onCreateView. It is read by every init and set…UI method, so none of them may
     * run before the view exists.
     */
    private lateinit var binding: SdkGasFuelColumnFragmentBinding
    /**
     * Created in initContentView. setContentStateUI writes to it, so initContentView must run
     * before the station observer fires.
     */
    private lateinit var columnsAdapter: FuelColumnAdapter

    override val animationForwardRes: Int = R.style.sdk_gas_init_dialog
    override val animationBackRes: Int = R.style.sdk_gas_init_dialog_back

    override val defaultViewModelCreationExtras
        get() = super.defaultViewModelCreationExtras

    /**
     * Each drawable is loaded on first use through requireContext(), so it must first be read
     * while the fragment is attached. This is not thread-safe, so use it only from the main
     * thread.
     */
    private val errorStationDrawable by lazyNotThreadSafe {
        ContextCompat.getDrawable(requireContext(), R.drawable.sdk_gas_ic_error_station)
    }
    private val errorNoColumnsDrawable by lazyNotThreadSafe {
        ContextCompat.getDrawable(requireContext(), R.drawable.sdk_gas_ic_error_column)
    }
    private val errorGeneralDrawable by lazyNotThreadSafe {
        ContextCompat.getDrawable(requireContext(), R.drawable.sdk_gas_ic_error_general)
    }

    /**
     * Left public, unlike the error manager, so code outside the class can reach it.
     */
    val analyticColumnManager by inject<AnalyticColumnManager>()
    private val analyticErrorManager by inject<AnalyticErrorManager>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = SdkGasFuelColumnFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The three layouts are wired before the observers below are attached, so any state they
        // switch to already has its listeners and its columnsAdapter.
        initLoadingView()
        initContentView()
        initErrorView()
        // The update runs in the view lifecycle's scope after DELAY_SETTING_DATA (25 ms). A station
        // with an empty column list shows the no-columns error instead of the list, and
        // columnsShow is logged only when columns exist.
        stationViewModel.gasStationLiveData.nonNullObserve(viewLifecycleOwner) { station ->
            viewLifecycleOwner.lifecycleScope.launch {
                delay(DELAY_SETTING_DATA)
                if (station.columns.isNotEmpty()) {
                    setContentStateUI(station)
                    analyticColumnManager.columnsShow(gasOrderInitEntity.idStation)
                } else {
                    setErrorNoColumnsUI(station)
                }
            }
        }
        // Runs only when progress emits true. The load event is logged only when no preloaded
        // station was passed in.
        stationViewModel.progress.observeIfTrue(viewLifecycleOwner) {
            sendAnalyticLoadEvent()
            setLoadingStateUI()
        }
        // TimeoutException and NoInternetException give the no-connection screen, and
        // NotFoundException gives the station error. Any other value, including a null error if
        // one is emitted, falls to the generic error screen.
        stationViewModel.error.observe(viewLifecycleOwner) { error ->
            when (error) {
                is TimeoutException, is NoInternetException -> setErrorNoConnectionUI()
                is NotFoundException -> setErrorStationUI()
                else -> setErrorGenericUI()
            }
        }
        // Promotions are shown only for a non-empty list, so an empty result leaves the footer
        // help text in place.
        profileViewModel.promotionsLiveData.notEmptyListObserver(viewLifecycleOwner, ::showPromos)
    }

    /**
     * Both orientation containers get the same peek height, and only the one for the current
     * orientation is visible. The behaviour's peek height is set only when bottomSheetBehavior is
     * not null.
     */
    override fun setLayout(isLandscape: Boolean) {
        val peekResId = if (isLandscape) {
            R.dimen.sdk_gas_bottom_sheet_peek_height_landscape
        } else {
            R.dimen.sdk_gas_bottom_sheet_peek_height_portrait
        }
        val peekPx = requireContext().pxFromDimenRes(peekResId)
        with(binding.sdkGasPortraitContent) {
            visibility = if (isLandscape) View.GONE else View.VISIBLE
            layoutParams.height = peekPx
        }
        with(binding.sdkGasLandscapeContent.root) {
            visibility = if (isLandscape) View.VISIBLE else View.GONE
            layoutParams.height = peekPx
        }
        bottomSheetBehavior?.peekHeight = peekPx
    }

    private fun initContentView() {
        val sdkGasFuelColumnContent = binding.sdkGasFuelColumnContent
        // The adapter is sized from the grid's own columnWidth, so cells match the grid's column
        // layout.
        columnsAdapter = FuelColumnAdapter(sdkGasFuelColumnContent.sdkGasColumnList.columnWidth)
        columnsAdapter.onClickListener = ::onColumnSelected
        sdkGasFuelColumnContent.sdkGasColumnList.setAdapter(columnsAdapter)

        sdkGasFuelColumnContent.sdkGasProfileFooterContainer.sdkGasFooterHelpText
            .clickWithDebounce {
                startHelpDialog()
            }
        sdkGasFuelColumnContent.sdkGasProfileFooterContainer.sdkGasFooterHelpIcon
            .clickWithDebounce {
                startHelpDialog()
            }
        // Logs which analytic to send from stationViewModel.gasStation: a close tap when the
        // station has columns, or a no-columns exit otherwise. The sheet is dismissed in both
        // cases.
        sdkGasFuelColumnContent.sdkGasCloseButton.clickWithDebounce {
            if (stationViewModel.gasStation.columns.isNotEmpty()) {
                analyticColumnManager.columnsCloseTap(stationViewModel.gasStation.id)
            } else {
                analyticErrorManager.noAvailableColumnsExitTap()
            }
            dismiss()
        }
    }

    /**
     * This is the default close binding for the error layout; it logs with idStation.
     * setErrorGenericUI and setErrorNoConnectionUI bind sdkGasCloseButton again with their own
     * analytics.
     */
    private fun initErrorView() = with(binding.sdkGasErrorContent) {
        sdkGasProfileFooterContainer.sdkGasFooterHelpText.clickWithDebounce {
            startHelpDialog()
        }
        sdkGasProfileFooterContainer.sdkGasFooterHelpIcon.clickWithDebounce {
            startHelpDialog()
        }
        sdkGasCloseButton.clickWithDebounce {
            dismiss()
            analyticColumnManager.columnsCloseTap(stationViewModel.idStation)
        }
    }

    /**
     * initOrder must run first, because the analytic reads the station id from orderUi, which that
     * call prepares. Navigation then opens fuel-type selection, and this sheet closes after a
     * delay.
     */
    private fun onColumnSelected(column: GasStationColumn) {
        stationViewModel.initOrder(column.id)
        analyticColumnManager.columnsColumnTap(
            stationId = stationViewModel.orderUi.stationId,
            columnId = column.id
        )
        GasOrderNavigator.showFuelType(requireActivity())
        dismissWithDelay()
    }

    /**
     * A preloaded station means no fetch was needed, so the load analytic is logged only when
     * gasOrderInitEntity carries no station.
     */
    private fun sendAnalyticLoadEvent() {
        if (gasOrderInitEntity.gasStation == null) {
            analyticColumnManager.columnsLoad(gasOrderInitEntity.idStation)
        }
    }

    private fun initLoadingView() {
        // Six placeholder columns with empty id and name fill the loading grid as a skeleton. They
        // never reach onColumnSelected, because this adapter gets no click listener.
        val placesFake = List(6) { GasStationColumn("", "") }
        val sdkGasFuelColumnContentLoading = binding.sdkGasFuelColumnContentLoading
        with(sdkGasFuelColumnContentLoading.sdkGasColumnList) {
            val adapter = FuelColumnAdapter(sdkGasFuelColumnContentLoading.sdkGasColumnList.columnWidth)
            adapter.columns = placesFake
            setAdapter(adapter)
        }

        sdkGasFuelColumnContentLoading.sdkGasProfileFooterContainer.sdkGasFooterHelpText
            .clickWithDebounce {
                startHelpDialog()
            }
        sdkGasFuelColumnContentLoading.sdkGasProfileFooterContainer.sdkGasFooterHelpIcon
            .clickWithDebounce {
                startHelpDialog()
            }
        sdkGasFuelColumnContentLoading.sdkGasCloseButton.clickWithDebounce {
            // Logs with stationViewModel.gasStation.id even though the station may still be
            // loading.
            analyticColumnManager.columnsCloseTap(stationViewModel.gasStation.id)
            dismiss()
        }
    }

    /**
     * Public so it can be called from outside the class. It needs columnsAdapter, so
     * initContentView must have run first. Firm name and address come from the station passed in.
     */
    fun setContentStateUI(station: GasStation) = with(binding.sdkGasFuelColumnContent) {
        columnsAdapter.columns = station.columns
        sdkGasFirm.text = station.firm.name
        sdkGasAddress.text = station.firm.address.name
        root.visibility = View.VISIBLE
        binding.sdkGasFuelColumnContentLoading.root.visibility = View.GONE
        binding.sdkGasErrorContent.root.visibility = View.GONE
    }

    /**
     * Firm and address are cleared because no station data is trusted here. Try again calls
     * stationViewModel.load(), and close logs unknownExitTap.
     */
    private fun setErrorGenericUI() {
        with(binding.sdkGasErrorContent) {
            sdkGasFirm.text = null
            sdkGasAddress.text = null
            sdkGasErrorImage.setImageDrawable(errorGeneralDrawable)
            sdkGasErrorTitle.setText(R.string.sdk_gas_error_common)
            sdkGasErrorComment.setText(R.string.sdk_gas_error_common_comment)
            sdkGasErrorActionButton.also {
                it.setText(R.string.sdk_gas_try_again)
                it.clickWithDebounce {
                    stationViewModel.load()
                }
            }
            root.visibility = View.VISIBLE
            sdkGasCloseButton.clickWithDebounce {
                analyticErrorManager.unknownExitTap()
                dismiss()
            }
        }
        binding.sdkGasFuelColumnContentLoading.root.visibility = View.GONE
        binding.sdkGasFuelColumnContent.root.visibility = View.GONE
    }

    /**
     * Logs with stationViewModel.gasStation.id rather than station.id. The firm and address of the
     * station are still shown. The action button only dismisses the sheet so the user can look
     * elsewhere.
     */
    fun setErrorNoColumnsUI(station: GasStation) {
        analyticErrorManager.noAvailableColumnsShow(stationViewModel.gasStation.id)
        with(binding.sdkGasErrorContent) {
            sdkGasFirm.text = station.firm.name
            sdkGasAddress.text = station.firm.address.name
            sdkGasErrorImage.setImageDrawable(errorNoColumnsDrawable)
            sdkGasErrorTitle.setText(R.string.sdk_gas_error_no_columns)
            sdkGasErrorComment.setText(R.string.sdk_gas_error_no_columns_comment)
            sdkGasErrorActionButton.also {
                it.setText(R.string.sdk_gas_find_another_station)
                it.clickWithDebounce {
                    analyticErrorManager.noAvailableColumnsSearchTap()
                    dismiss()
                }
            }
            root.visibility = View.VISIBLE
        }
        binding.sdkGasFuelColumnContentLoading.root.visibility = View.GONE
        binding.sdkGasFuelColumnContent.root.visibility = View.GONE
    }

    /**
     * Uses the general error image. Retry logs noNetworkRetryTap and then reloads; close logs
     * noNetworkExitTap and then dismisses.
     */
    private fun setErrorNoConnectionUI() {
        analyticErrorManager.noNetworkShow()
        with(binding.sdkGasErrorContent) {
            sdkGasFirm.text = null
            sdkGasAddress.text = null
            sdkGasErrorImage.setImageDrawable(errorGeneralDrawable)
            sdkGasErrorTitle.setText(R.string.sdk_gas_no_connection)
            sdkGasErrorComment.setText(R.string.sdk_gas_check_connection)
            sdkGasErrorActionButton.also {
                it.setText(R.string.sdk_gas_try_again)
                it.clickWithDebounce {
                    analyticErrorManager.noNetworkRetryTap()
                    stationViewModel.load()
                }
            }
            root.visibility = View.VISIBLE
            sdkGasCloseButton.clickWithDebounce {
                analyticErrorManager.noNetworkExitTap()
                dismiss()
            }
        }
        binding.sdkGasFuelColumnContentLoading.root.visibility = View.GONE
        binding.sdkGasFuelColumnContent.root.visibility = View.GONE
    }

    /**
     * Shown for NotFoundException and logged as unknownShow with idStation. The action button logs
     * unknownRetryTap but dismisses instead of reloading.
     */
    private fun setErrorStationUI() {
        analyticErrorManager.unknownShow(stationId = stationViewModel.idStation)
        with(binding.sdkGasErrorContent) {
            sdkGasFirm.text = null
            sdkGasAddress.text = null
            sdkGasErrorImage.setImageDrawable(errorStationDrawable)
            sdkGasErrorTitle.setText(R.string.sdk_gas_error_station)
            sdkGasErrorComment.setText(R.string.sdk_gas_error_station_comment)
            sdkGasErrorActionButton.also {
                it.setText(R.string.sdk_gas_find_another_station)
                it.clickWithDebounce {
                    analyticErrorManager.unknownRetryTap()
                    dismiss()
                }
            }
            root.visibility = View.VISIBLE
        }
        binding.sdkGasFuelColumnContentLoading.root.visibility = View.GONE
        binding.sdkGasFuelColumnContent.root.visibility = View.GONE
    }

    /**
     * Only the skeleton stays visible. Content and error are hidden so a retry from an error
     * screen shows loading again.
     */
    private fun setLoadingStateUI() {
        binding.sdkGasFuelColumnContentLoading.root.visibility = View.VISIBLE
        binding.sdkGasFuelColumnContent.root.visibility = View.GONE
        binding.sdkGasErrorContent.root.visibility = View.GONE
    }

    /**
     * Each non-empty emission builds a new PromoBannerAdapter. The help text is swapped for the
     * help icon, and a banner tap opens the promo landing with its name and url. Only the content
     * layout's footer changes.
     */
    private fun showPromos(promos: List<Promotion>) {
        with(binding.sdkGasFuelColumnContent.sdkGasProfileFooterContainer) {
            sdkGasFooterHelpText.visibility = View.GONE
            sdkGasFooterHelpIcon.visibility = View.VISIBLE
            with(sdkGasFooterPromos) {
                val adapter = PromoBannerAdapter { promo ->
                    GasOrderNavigator.showPromoLanding(
                        activity = requireActivity(),
                        name = promo.name,
                        url = promo.url
                    )
                }
                adapter.promos = promos
                setAdapter(adapter)
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Every footer help text and help icon in all three layouts routes here, so each help tap is
     * logged after the base dialog starts.
     */
    override fun startHelpDialog() {
        super.startHelpDialog()
        analyticColumnManager.columnsHelpTap()
    }

    companion object {
        /**
         * Tag string for this fragment.
         */
        const val TAG = "SdkGasFuelColumnFragment"
        /**
         * Milliseconds the station observer waits before filling the UI.
         */
        private const val DELAY_SETTING_DATA = 25L

        /**
         * The sheet is built from an id alone, so the station must be fetched and the load
         * analytic fires.
         */
        fun newInstance(idStation: String, isForwardView: Boolean = true) =
            FuelColumnFragment().apply {
                arguments = Bundle().apply {
                    putString("gas_order_init", JsonFactory.json.encodeToString(GasOrderInitEntity(idStation)))
                    putBoolean("view_order", isForwardView)
                }
            }

        /**
         * The whole station is embedded in the arguments JSON, and its id is copied into idStation
         * so both fields agree.
         */
        fun newInstance(gasStation: GasStation, isForwardView: Boolean = true) =
            FuelColumnFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        "gas_order_init",
                        JsonFactory.json.encodeToString(
                            GasOrderInitEntity(
                                idStation = gasStation.id,
                                gasStation = gasStation
                            )
                        )
                    )
                    putBoolean("view_order", isForwardView)
                }
            }
    }
}
