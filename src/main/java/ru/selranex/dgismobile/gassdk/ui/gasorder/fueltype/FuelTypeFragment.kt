/*
 * Shows a bottom sheet that lists the fuels of the chosen column at a gas station, using the
 * column, station and order data held in the view model. Tapping a fuel stores it in the view
 * model, logs an analytics event, opens the fuel amount step and dismisses this sheet, while back
 * returns to column selection. The view binding lives from onCreateView to onDestroyView, and
 * setLayout switches between portrait and landscape content and sets the sheet's peek height. When
 * promotions arrive, the footer swaps its help text for the help icon and a promo banner list.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.fueltype

import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.selranex.dgismobile.gassdk.business.utils.extensions.pxFromDimenRes
import ru.selranex.dgismobile.gassdk.core.models.gasstation.Fuel
import ru.selranex.dgismobile.gassdk.core.models.promo.Promotion
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.common.analytics.fuel.AnalyticFuelManager
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasFuelTypeFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.GasOrderBottomSheetDialogFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.GasOrderNavigator
import ru.selranex.dgismobile.gassdk.ui.gasorder.profile.promo.PromoBannerAdapter
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.DebounceClickableSpan
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.notEmptyListObserver

class FuelTypeFragment : GasOrderBottomSheetDialogFragment() {
    private val viewModel: FuelTypeViewModel by viewModel()
    private val analyticFuelManager by inject<AnalyticFuelManager>()

    private var _binding: SdkGasFuelTypeFragmentBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, so binding access is valid only
     * during the view's lifetime.
     */
    private val binding: SdkGasFuelTypeFragmentBinding
        get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = SdkGasFuelTypeFragmentBinding.inflate(inflater, container, false)
        .also { _binding = it }
        .root

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed views, so any later binding access throws instead
        // of touching stale views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.sdkGasFuelTypeContent) {
            sdkGasColumn.text = getString(R.string.sdk_gas_column_name, viewModel.gasStationColumn.name)
            sdkGasFirm.text = viewModel.gasStation.firm.name

            // Each fuel tap in the list is routed to onFuelSelected, and the fuels are taken from
            // the selected column.
            sdkGasFuelTypes.adapter = FuelTypeAdapter { onFuelSelected(it) }
                .also { it.fuels = viewModel.gasStationColumn.fuels }

            // The help text and the help icon open the same dialog and log the same analytics
            // event.
            sdkGasProfileFooterContainer.sdkGasFooterHelpText.clickWithDebounce {
                startHelpDialog()
                analyticFuelManager.fuelsHelpTap()
            }
            sdkGasProfileFooterContainer.sdkGasFooterHelpIcon.clickWithDebounce {
                startHelpDialog()
                analyticFuelManager.fuelsHelpTap()
            }

            sdkGasBackButton.clickWithDebounce { onBackPressed() }

            sdkGasGasDescription.isVisible = viewModel.hasColumnGas
            with(sdkGasGasDescriptionText) {
                // Without this movement method, the clickable span set below would not receive
                // taps.
                movementMethod = LinkMovementMethod.getInstance()

                // Turns part of the gas warning text into a link to the gas description
                val text = text as Spannable
                // The cast requires the view's text to already be a Spannable, and the fixed
                // offsets must fall within that text, because setSpan throws when the end offset
                // is past the text length.
                text.setSpan(
                    DebounceClickableSpan(
                        action = { GasOrderNavigator.showGasDescription(requireActivity()) }
                    ), GAS_WARNING_LINK_START, GAS_WARNING_LINK_END, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Observing with viewLifecycleOwner ties this observer to the view, so it stops when
            // the view is destroyed.
            viewModel.promotionsLiveData.notEmptyListObserver(viewLifecycleOwner) { showPromos(it) }
        }

        // Logged on every view creation with the station and column ids of the current order.
        analyticFuelManager.fuelsShow(viewModel.orderUi.stationId, viewModel.orderUi.columnId)
    }

    /**
     * Only one of the two containers is visible at a time, but both get the same height so the
     * sheet keeps the same peek size whichever one is shown.
     */
    override fun setLayout(isLandscape: Boolean) {
        val context = requireContext()
        val peekHeight: Int = context.pxFromDimenRes(
            if (isLandscape) {
                R.dimen.sdk_gas_bottom_sheet_peek_height_landscape
            } else {
                R.dimen.sdk_gas_bottom_sheet_peek_height_portrait
            }
        )
        binding.sdkGasFuelTypeContent.root.isVisible = !isLandscape
        binding.sdkGasFuelTypeContent.root.layoutParams.height = peekHeight

        binding.sdkGasLandscapeContent.root.isVisible = isLandscape
        binding.sdkGasLandscapeContent.root.layoutParams.height = peekHeight

        // Skipped when no bottom sheet behavior is available.
        bottomSheetBehavior?.peekHeight = peekHeight
    }

    /**
     * Navigation and analytics run before the delayed dismissal, while the view model is still
     * reachable.
     */
    override fun onBackPressed() {
        GasOrderNavigator.showFuelColumnBack(
            activity = requireActivity(),
            gasStation = viewModel.gasStation,
        )
        analyticFuelManager.fuelsBackTap(viewModel.orderUi.stationId, viewModel.orderUi.columnId)
        dismissWithDelay()
    }

    private fun onFuelSelected(gasFuel: Fuel) {
        // The chosen fuel is stored before the analytics call and navigation, and this sheet is
        // dismissed last.
        viewModel.setFuel(gasFuel)
        analyticFuelManager.fuelsFuelTap(viewModel.orderUi.stationId, viewModel.orderUi.columnId, gasFuel.id)

        GasOrderNavigator.showFuelAmount(requireActivity())

        dismissWithDelay()
    }

    private fun showPromos(promos: List<Promotion>) {
        with(binding.sdkGasFuelTypeContent.sdkGasProfileFooterContainer) {
            // Once banners take the footer, help stays reachable through the icon only.
            sdkGasFooterHelpText.isGone = true
            sdkGasFooterHelpIcon.isVisible = true
            sdkGasFooterPromos.adapter =
                PromoBannerAdapter { GasOrderNavigator.showPromoLanding(requireActivity(), it.name, it.url) }
                    .also { it.promos = promos }
            sdkGasFooterPromos.isVisible = true
        }
    }

    companion object {
        const val TAG = "SdkGasFuelTypeFragment"

        private const val GAS_WARNING_LINK_START = 78
        private const val GAS_WARNING_LINK_END = 94

        fun newInstance(startFromOrder: Boolean = true): FuelTypeFragment =
            FuelTypeFragment().apply {
                // The flag defaults to true and is stored under "view_order", but it is not read
                // anywhere in this class.
                arguments = Bundle().apply { putBoolean("view_order", startFromOrder) }
            }
    }
}
