/*
 * Shows the live progress of a fuel order inside a bottom sheet dialog. It collects UI states from
 * OrderStatusViewModel while the fragment is at least STARTED. For each state it swaps the header
 * between a Lottie animation and a static error image, and replaces the child fragment in the info
 * container. The dialog starts locked: dragging is off, and back or an outside tap asks the view
 * model for a cancellation confirmation instead of closing. Only the Completed or CancelledFueled
 * states unlock it. Init sends an analytics event, and Close either dismisses the dialog or first
 * opens the fuel amount screen; setLayout switches between portrait and landscape content and
 * sizes both to the peek height.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.selranex.dgismobile.gassdk.business.utils.extensions.pxFromDimenRes
import ru.selranex.dgismobile.gassdk.business.utils.extensions.roundTo
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.common.analytics.statuses.AnalyticStatusManager
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasOrderStatusFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.GasOrderBottomSheetDialogFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.GasOrderNavigator
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.cancelation.CancelErrorDialogFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.cancelation.CancelWarningDialogFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.errors.StatusFragmentErrorCancelled
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.errors.StatusFragmentErrorCommon
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.errors.StatusFragmentErrorConnection
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.errors.StatusFragmentErrorPayment
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.statuses.StatusFragmentColumnConnection
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.statuses.StatusFragmentFinal
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.statuses.StatusFragmentFuel
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.statuses.StatusFragmentInsert
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.statuses.StatusFragmentPaying

/**
 * Bottom sheet that maps each OrderStateUi into header, amount and child fragment changes, and
 * decides whether the user may close it.
 */
class OrderStatusFragment : GasOrderBottomSheetDialogFragment() {

    /**
     * Backing field for the view binding. It is set in onCreateView and cleared in onDestroyView,
     * so the fragment holds no views between onDestroyView and the next onCreateView.
     */
    private var _binding: SdkGasOrderStatusFragmentBinding? = null

    // Разрешено ли перемещать и закрывать диалог.
    private var allowDragAndClose = false

    /**
     * Non-null access to the binding; it throws IllegalArgumentException if read before
     * onCreateView or after onDestroyView, including from setLayout.
     */
    private val binding: SdkGasOrderStatusFragmentBinding
        get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")

    /**
     * View model obtained through Koin's viewModel delegate. It supplies the fuel, column and
     * order data and the stateUi flow that drives this screen.
     */
    private val statusViewModel by viewModel<OrderStatusViewModel>()

    /**
     * Resolved lazily through Koin on first use, which is the Init state branch.
     */
    private val analyticStatusManager by inject<AnalyticStatusManager>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery attaches the returned root
        // itself.
        _binding = SdkGasOrderStatusFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here makes later binding reads throw instead of touching a
        // destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fuel name and column title are written once per view creation; no state branch changes
        // them afterwards.
        binding.sdkGasOrderStatusContent.apply {
            // Clips the animation to the view's outline, so its corners follow the view's
            // background shape.
            sdkGasAnimationView.clipToOutline = true
            sdkGasFuelType.text = statusViewModel.fuel.name
            // The column name is inserted into the sdk_gas_column_name format string.
            sdkGasColumn.text =
                getString(R.string.sdk_gas_column_name, statusViewModel.gasStationColumn.name)
        }
        // Started after the header fields are filled, so the first collected state already sees
        // populated views.
        initStateListener()
    }

    override fun applyBottomSheetBehavior(bottomSheetBehavior: BottomSheetBehavior<View>) {
        super.applyBottomSheetBehavior(bottomSheetBehavior)
        // Dragging starts disabled. Only the Completed or CancelledFueled branch turns it back on,
        // together with allowDragAndClose.
        bottomSheetBehavior.isDraggable = false
    }

    /**
     * Back press closes the dialog only once the order has reached a final state. Before that it
     * routes to the view model, which is expected to emit CancellationConfirmation.
     */
    override fun onBackPressed() {
        if (allowDragAndClose) {
            super.onBackPressed()
        } else {
            statusViewModel.showCancellationConfirmation()
        }
    }

    /**
     * Same rule as back press: an outside tap closes the dialog only after a final state,
     * otherwise it asks for cancellation confirmation.
     */
    override fun onClickOutSide() {
        if (allowDragAndClose) {
            super.onClickOutSide()
        } else {
            statusViewModel.showCancellationConfirmation()
        }
    }

    /**
     * Single collector that turns every stateUi emission into view and child fragment changes;
     * each branch sets everything its screen needs.
     */
    private fun initStateListener() {
        lifecycleScope.launch {
            // Collection is cancelled when the fragment drops below STARTED and restarted when it
            // returns. If stateUi re-emits its latest value on restart, that branch runs again,
            // for example replacing the child fragment or showing a dialog once more.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                statusViewModel.stateUi.collect { currentState ->
                    when (currentState) {
                        is OrderStateUi.Init -> {
                            // Sends the amount-screen analytics event with the station, column and
                            // fuel ids from orderUi and the money part of the ordered amount.
                            analyticStatusManager.fuelingAmountShow(
                                stationId = statusViewModel.orderUi.stationId,
                                columnId = statusViewModel.orderUi.columnId,
                                fuelId = statusViewModel.orderUi.fuelId,
                                price = statusViewModel.orderUi.amount.money
                            )
                        }

                        is OrderStateUi.PaymentIntro -> {
                            // PaymentIntro and Payment show the same child screen. PaymentIntro
                            // plays its composition once, while Payment loops until the next state
                            // arrives.
                            binding.sdkGasOrderStatusContent.apply {
                                sdkGasAnimationView.visibility = View.VISIBLE
                                sdkGasOrderStatusImageView.visibility = View.GONE
                                sdkGasAnimationView.apply {
                                    setComposition(currentState.composition)
                                    // A repeat count of 0 plays the composition a single time and
                                    // stops on its last frame.
                                    this.repeatCount = 0
                                    playAnimation()
                                }
                            }
                            // Puts the paying info screen into the info container. commit()
                            // schedules the transaction rather than running it immediately.
                            childFragmentManager.beginTransaction()
                                .replace(
                                    R.id.sdk_gas_order_status_info_layout,
                                    StatusFragmentPaying.newInstance()
                                ).commit()
                        }

                        is OrderStateUi.Payment -> {
                            binding.sdkGasOrderStatusContent.apply {
                                sdkGasAnimationView.visibility = View.VISIBLE
                                sdkGasOrderStatusImageView.visibility = View.GONE
                                sdkGasAnimationView.apply {
                                    setComposition(currentState.composition)
                                    // Loops the animation until a later state replaces the
                                    // composition or hides the view.
                                    this.repeatCount = LottieDrawable.INFINITE
                                    playAnimation()
                                }
                            }
                            childFragmentManager.beginTransaction()
                                .replace(
                                    R.id.sdk_gas_order_status_info_layout,
                                    StatusFragmentPaying.newInstance()
                                ).commit()
                        }

                        is OrderStateUi.Payment2Connect -> {
                            // One-shot transition animation into the column connection stage,
                            // which shows its info screen with the view model's isTopline flag.
                            binding.sdkGasOrderStatusContent.apply {
                                sdkGasAnimationView.apply {
                                    visibility = View.VISIBLE
                                    setComposition(currentState.composition)
                                    this.repeatCount = 0
                                    playAnimation()
                                }
                                sdkGasOrderStatusImageView.visibility = View.GONE
                            }
                            childFragmentManager.beginTransaction()
                                .replace(
                                    R.id.sdk_gas_order_status_info_layout,
                                    StatusFragmentColumnConnection.newInstance(statusViewModel.isTopline)
                                ).commit()
                        }

                        is OrderStateUi.ColumnConnection -> {
                            // Only the animation changes here. The child fragment added by
                            // Payment2Connect stays in place, and the amount block is hidden.
                            binding.sdkGasOrderStatusContent.apply {
                                sdkGasAnimationView.apply {
                                    visibility = View.VISIBLE
                                    setComposition(currentState.composition)
                                    this.repeatCount = LottieDrawable.INFINITE
                                    playAnimation()
                                }
                                sdkGasOrderStatusImageView.visibility = View.GONE
                                // Hides the litre amount block; showAmount makes it visible again
                                // in the fuelling states.
                                sdkGasAmountInfo.root.visibility = View.GONE
                            }
                        }

                        is OrderStateUi.Connect2Insert -> {
                            // One-shot transition to the insert stage. It replaces the info
                            // container with the insert screen and keeps the amount hidden.
                            binding.sdkGasOrderStatusContent.apply {
                                sdkGasAnimationView.apply {
                                    visibility = View.VISIBLE
                                    setComposition(currentState.composition)
                                    this.repeatCount = 0
                                    playAnimation()
                                }
                                sdkGasOrderStatusImageView.visibility = View.GONE
                                sdkGasAmountInfo.root.visibility = View.GONE
                            }
                            childFragmentManager.beginTransaction()
                                .replace(
                                    R.id.sdk_gas_order_status_info_layout,
                                    StatusFragmentInsert.newInstance()
                                ).commit()
                        }

                        is OrderStateUi.Insert2Fuel -> {
                            // Insert2Fuel and Connect2FuelTopline share the same fuel-screen
                            // transition. The Topline path reaches fuelling straight from
                            // connection, without an insert step.
                            toFuelScreenChanges(currentState.composition)
                        }

                        is OrderStateUi.Connect2FuelTopline -> {
                            toFuelScreenChanges(currentState.composition)
                        }

                        is OrderStateUi.Fuel -> {
                            // Looping fuelling animation. The child is replaced with a new
                            // StatusFragmentFuel even when a transition state already added one,
                            // and the amount block is shown.
                            binding.sdkGasOrderStatusContent.apply {
                                sdkGasAnimationView.apply {
                                    setComposition(currentState.composition)
                                    repeatCount = LottieDrawable.INFINITE
                                    playAnimation()
                                    visibility = View.VISIBLE
                                }
                                sdkGasOrderStatusImageView.visibility = View.GONE
                            }
                            showAmount()
                            childFragmentManager.beginTransaction()
                                .replace(
                                    R.id.sdk_gas_order_status_info_layout,
                                    StatusFragmentFuel.newInstance()
                                ).commit()
                        }

                        is OrderStateUi.Error -> {
                            // Every error hides the animation and amount and shows a static image.
                            // The image and the info screen are then chosen by the error kind
                            // below.
                            binding.sdkGasOrderStatusContent.apply {
                                sdkGasAnimationView.visibility = View.GONE
                                sdkGasOrderStatusImageView.visibility = View.VISIBLE
                                sdkGasAmountInfo.root.visibility = View.GONE
                            }
                            when (currentState.error) {
                                OrderStateUiError.COMMON_ERROR -> {
                                    binding.sdkGasOrderStatusContent.sdkGasOrderStatusImageView
                                        .setImageResource(R.drawable.sdk_gas_ic_error_general)
                                    childFragmentManager.beginTransaction()
                                        .replace(
                                            R.id.sdk_gas_order_status_info_layout,
                                            StatusFragmentErrorCommon.newInstance()
                                        ).commit()
                                }

                                OrderStateUiError.PAYMENT_FAILED -> {
                                    binding.sdkGasOrderStatusContent.sdkGasOrderStatusImageView
                                        .setImageResource(R.drawable.sdk_gas_ic_error_payment)
                                    childFragmentManager.beginTransaction()
                                        .replace(
                                            R.id.sdk_gas_order_status_info_layout,
                                            StatusFragmentErrorPayment.newInstance()
                                        ).commit()
                                }

                                // No-internet reuses the general error icon but gets its own
                                // connection error screen.
                                OrderStateUiError.NO_INTERNET -> {
                                    binding.sdkGasOrderStatusContent.sdkGasOrderStatusImageView
                                        .setImageResource(R.drawable.sdk_gas_ic_error_general)
                                    childFragmentManager.beginTransaction()
                                        .replace(
                                            R.id.sdk_gas_order_status_info_layout,
                                            StatusFragmentErrorConnection.newInstance()
                                        ).commit()
                                }

                                // A station-side cancellation uses the column error icon.
                                OrderStateUiError.CANCELLED_BY_STATION -> {
                                    binding.sdkGasOrderStatusContent.sdkGasOrderStatusImageView
                                        .setImageResource(R.drawable.sdk_gas_ic_error_column)
                                    childFragmentManager.beginTransaction()
                                        .replace(
                                            R.id.sdk_gas_order_status_info_layout,
                                            StatusFragmentErrorCancelled.newInstance()
                                        ).commit()
                                }
                            }
                        }

                        is OrderStateUi.CancellationConfirmation -> {
                            // Cancel confirmation is shown as a child dialog of this fragment,
                            // under this tag in childFragmentManager.
                            CancelWarningDialogFragment
                                .newInstance()
                                .show(
                                    childFragmentManager,
                                    "SdkGasCancelOrderDialogFragment"
                                )
                        }

                        is OrderStateUi.CancellationDeclined -> {
                            // Shown when the cancel request is declined, under its own tag.
                            CancelErrorDialogFragment
                                .newInstance().show(
                                    childFragmentManager,
                                    "SdkGasCancelErrorDialogFragment"
                                )
                        }

                        is OrderStateUi.Completed,
                        is OrderStateUi.CancelledFueled -> {
                            // Final states hide the whole animation container, not just the
                            // animation view, along with the amount block.
                            binding.sdkGasOrderStatusContent.apply {
                                sdkGasAnimationContainer.visibility = View.GONE
                                sdkGasAmountInfo.root.visibility = View.GONE
                            }
                            childFragmentManager.beginTransaction()
                                .replace(
                                    R.id.sdk_gas_order_status_info_layout,
                                    StatusFragmentFinal.newInstance()
                                ).commit()

                            // разрешаем перемещать и закрывать диалог
                            allowDragAndClose = true

                            // bottomSheetBehavior can be null, in which case dragging stays off.
                            // Back and outside taps still close the dialog because
                            // allowDragAndClose is already true.
                            val behavior = bottomSheetBehavior
                            behavior?.isDraggable = true
                        }

                        is OrderStateUi.Close -> {
                            // With navigateToPrevScreen set, the fuel amount screen is opened on
                            // the activity first and this dialog is dismissed with a delay.
                            // Otherwise it is dismissed at once.
                            if (currentState.navigateToPrevScreen) {
                                GasOrderNavigator.showFuelAmountBack(requireActivity())
                                dismissWithDelay()
                            } else {
                                dismiss()
                            }
                        }

                        is OrderStateUi.None -> Unit
                    }
                }
            }
        }
    }

    /**
     * Shared by the two fuel transitions. It plays the given composition once, shows the fuel info
     * screen and the amount block; the Fuel state then switches to the looping animation.
     */
    private fun toFuelScreenChanges(composition: LottieComposition) {
        binding.sdkGasOrderStatusContent.apply {
            sdkGasAnimationView.apply {
                visibility = View.VISIBLE
                // Inside run, this is the composition and this@apply is the animation view, so
                // this is setComposition(composition) on the view.
                composition.run { this@apply.setComposition(this) }
                repeatCount = 0
                playAnimation()
            }
            sdkGasOrderStatusImageView.visibility = View.GONE
        }
        childFragmentManager.beginTransaction()
            .replace(
                R.id.sdk_gas_order_status_info_layout,
                StatusFragmentFuel.newInstance()
            ).commit()
        // Amount is filled after the child transaction is scheduled. It only touches the header
        // amount views, so the order does not matter for the result.
        showAmount()
    }

    /** The litres ordered, shown over the fuelling screens. */
    private fun showAmount() {
        // Makes the amount block visible and fills it from the order's litre amount.
        binding.sdkGasOrderStatusContent.sdkGasAmountInfo.apply {
            root.visibility = View.VISIBLE
            // The number shown is the litre value passed through roundTo(1) and converted to text.
            sdkGasAmountLitres.text = statusViewModel.orderUi.amount.litres.roundTo(1).toString()
            // The plural form uses litres truncated by toInt. For example, 2.7 litres picks the
            // quantity form for 2, while the number above shows the rounded value.
            sdkGasAmountSubtitle.text = resources.getQuantityString(
                R.plurals.sdk_gas_status_final_litres,
                statusViewModel.orderUi.amount.litres.toInt()
            )
        }
    }

    /**
     * Chooses the peek height by orientation and shows only the matching content block; it reads
     * binding, so the view must exist.
     */
    override fun setLayout(isLandscape: Boolean) {
        // Converts the orientation's dimension resource into pixels.
        val peekHeight = requireContext().pxFromDimenRes(
            if (isLandscape)
                R.dimen.sdk_gas_bottom_sheet_peek_height_landscape
            else
                R.dimen.sdk_gas_bottom_sheet_peek_height_portrait
        )
        binding.sdkGasOrderStatusContent.root.apply {
            // Portrait and landscape blocks are mutually exclusive: exactly one of the two is
            // visible after this call.
            visibility = if (isLandscape) View.GONE else View.VISIBLE
            // Both blocks get the peek height, so the collapsed sheet shows the visible block in
            // full.
            layoutParams.height = peekHeight
        }
        binding.sdkGasLandscapeContent.root.apply {
            visibility = if (isLandscape) View.VISIBLE else View.GONE
            layoutParams.height = peekHeight
        }

        // Applied only when the behavior is present; the content heights above are set either way.
        bottomSheetBehavior?.peekHeight = peekHeight
    }

    companion object {
        const val TAG = "SdkGasOrderStatusFragment"

        /**
         * Takes no arguments; all order data comes from the view model.
         */
        fun newInstance(): OrderStatusFragment = OrderStatusFragment()
    }
}
