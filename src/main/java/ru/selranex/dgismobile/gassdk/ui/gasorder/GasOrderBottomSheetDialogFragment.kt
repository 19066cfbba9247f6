/*
 * Base bottom-sheet dialog for gas-order screens that reads its GasOrderInitEntity from a JSON
 * string argument. It picks a forward or back window animation from a boolean argument. It
 * captures the sheet's BottomSheetBehavior once the dialog is shown. The back key, taps outside
 * the sheet and dragging the sheet hidden each go to an overridable hook that dismisses by
 * default. Subclasses must implement setLayout, which runs when the dialog is shown and again on
 * every configuration change.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString

import ru.selranex.dgismobile.gassdk.core.utils.JsonFactory
import ru.selranex.dgismobile.gassdk.core.utils.extensions.lazyNotThreadSafe
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.di.GasSdkKoinComponent
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderInitEntity
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.GasOrderNavigator

/**
 * Base dialog for Gas Order.
 */
abstract class GasOrderBottomSheetDialogFragment : BottomSheetDialogFragment(), GasSdkKoinComponent {
    /**
     * Decoded on first access. A missing or blank argument throws UnsupportedOperationException,
     * so GAS_ORDER_INIT_ARG must be set before this is read.
     */
    val gasOrderInitEntity: GasOrderInitEntity by lazyNotThreadSafe {
        arguments?.getString(GAS_ORDER_INIT_ARG)?.takeIf(String::isNotBlank)
            ?.let { JsonFactory.json.decodeFromString<GasOrderInitEntity>(it) }
            ?: throw UnsupportedOperationException("Null GasOrderInitEntity")
    }

    /**
     * Defaults to true when VIEW_ORDER_ARG is absent. Only an explicit false selects
     * animationBackRes.
     */
    protected val isForwardView by lazyNotThreadSafe {
        arguments?.takeIf { it.containsKey(VIEW_ORDER_ARG) }?.getBoolean(VIEW_ORDER_ARG) ?: true
    }

    open val animationForwardRes: Int = R.style.sdk_gas_dialog
    open val animationBackRes: Int = R.style.sdk_gas_dialog_back
    /**
     * A subclass may return null to keep the current window animation when the user taps outside.
     */
    open val animationClickOutsideRes: Int? = R.style.sdk_gas_dialog_exit_down

    /**
     * Stays null until the show listener runs, so it is unavailable before the dialog is first
     * shown.
     */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, and only the theme is replaced.
        setStyle(0, R.style.ModalBottomSheetDialog_GAS_SDK)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // The design_bottom_sheet view is looked up only when the dialog is shown, so the
            // behavior is attached there. If the view is not found, the behavior and the initial
            // setLayout are skipped.
            setOnShowListener(DialogInterface.OnShowListener { dialogInterface ->
                val dialog = dialogInterface as? BottomSheetDialog ?: return@OnShowListener
                val bottomSheet = dialog.findViewById<View>(MaterialR.id.design_bottom_sheet) ?: return@OnShowListener
                val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet)
                applyBottomSheetBehavior(behavior)
                bottomSheetBehavior = behavior
                setLayout(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            })

            val animationForward = if (isForwardView) animationForwardRes else animationBackRes
            window?.setWindowAnimations(animationForward)
            // Only ACTION_DOWN of the back key is consumed and routed to onBackPressed. Every
            // other key event returns false and keeps default handling.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                    this@GasOrderBottomSheetDialogFragment.onBackPressed()
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces the click listener on the sheet's touch_outside view, so outside taps go to
        // onClickOutSide.
        setOutsideClickNavigation()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setLayout(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    protected open fun applyBottomSheetBehavior(bottomSheetBehavior: BottomSheetBehavior<View>) {
        // Only STATE_HIDDEN triggers onDragDialogDown. All other states and slide offsets are
        // ignored.
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        onDragDialogDown()
                    }

                    else -> {
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    /**
     * The coroutine runs in lifecycleScope, so if the fragment is destroyed before the delay ends,
     * dismissAction never runs. The delay defaults to 700 ms.
     */
    open fun dismissWithDelay(delay: Long = DISMISS_DELAY_MS, dismissAction: () -> Unit = { dismiss() }) {
        lifecycleScope.launch {
            delay(delay)
            dismissAction()
        }
    }

    abstract fun setLayout(landscapeOrientation: Boolean)

    protected open fun startHelpDialog() {
        GasOrderNavigator.showHelp(requireActivity())
    }

    protected open fun setOutsideClickNavigation() {
        dialog?.window?.decorView?.findViewById<View>(MaterialR.id.touch_outside)
            ?.setOnClickListener { onClickOutSide() }
    }

    protected open fun onClickOutSide() {
        // The exit-down animation is set first, and dismiss follows 25 ms later instead of at
        // once.
        animationClickOutsideRes?.let { dialog?.window?.setWindowAnimations(it) }
        dismissWithDelay(DISMISS_OUTSIDE_DELAY_MS)
    }

    /**
     * Dismisses at once, with no delay and no animation change.
     */
    protected open fun onBackPressed() {
        dismiss()
    }

    protected open fun onDragDialogDown() {
        dismiss()
    }

    companion object {
        const val GAS_ORDER_INIT_ARG = "gas_order_init"
        const val VIEW_ORDER_ARG = "view_order"

        private const val DISMISS_DELAY_MS = 700L
        private const val DISMISS_OUTSIDE_DELAY_MS = 25L
    }
}
