/*
 * Base bottom sheet that inflates a view binding, draws edge to edge and opens fully expanded.
 * onCreateView stores the binding and starts observing. onCreateDialog builds a dialog that turns
 * off system-window fitting once attached. onViewCreated configures the sheet for when it is
 * shown, then runs the view, font and inset hooks in that order.
 */
package modern.payments.crossoversdk.presentation.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.core.view.WindowCompat
import modern.payments.crossoversdk.presentation.util.ViewBindingNotCreatedYet
import androidx.core.view.ViewCompat

internal abstract class BaseEdgeToEdgeBottomSheetDialogFragment<B : ViewBinding> : BottomSheetDialogFragment() {

    private var _binding: B? = null
    /**
     * Throws ViewBindingNotCreatedYet until onCreateView has stored a non-null binding, including
     * when getViewBinding returns null.
     */
    val binding: B get() = _binding ?: throw ViewBindingNotCreatedYet()

    /**
     * Applied to the sheet's height when the dialog is shown; the sheet wraps its content unless a
     * subclass overrides this.
     */
    open val heightParams: Int = LinearLayout.LayoutParams.WRAP_CONTENT

    open fun setUpViews() {}

    abstract fun getViewBinding(): B?

    abstract fun applySafeDrawingInsets()

    abstract fun setUpFonts()

    open fun observeViewModel() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = getViewBinding()
        val view = binding.root

        observeViewModel()
        return view
    }

    override fun onCreateDialog(
        savedInstanceState: Bundle?,
    ): Dialog =
        object : BottomSheetDialog(requireContext(), theme) {
            override fun onAttachedToWindow() {
                super.onAttachedToWindow()
                // Lets the window draw under the system bars, so the listener below has to handle
                // the insets itself.
                window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
                findViewById<View>(R.id.container)?.let {
                    it.fitsSystemWindows = false
                    ViewCompat.setOnApplyWindowInsetsListener(it) { view, insets ->
                        // Pads the sheet by the top inset only
                        val innerPadding = insets.getInsets(519)
                        // Keeps the existing side padding and sets the bottom padding to zero; the
                        // insets are returned unconsumed so child views still receive them.
                        view.setPadding(
                            view.paddingLeft,
                            innerPadding.top,
                            view.paddingRight,
                            0,
                        )
                        insets
                    }
                }
                findViewById<View>(R.id.coordinator)?.let {
                    it.fitsSystemWindows = false
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        val behavior = (dialog as? BottomSheetDialog)?.behavior

        dialog?.setCanceledOnTouchOutside(true)
        // Runs when the dialog appears, forcing the expanded state and skipping collapsed so the
        // sheet does not stop halfway, then resizes the sheet to heightParams.
        dialog?.setOnShowListener {
            behavior?.let {
                it.state = BottomSheetBehavior.STATE_EXPANDED
                it.skipCollapsed = true
            }
            bottomSheet?.apply {
                val params = layoutParams
                params.height = heightParams
                layoutParams = params
            }
        }

        setUpViews()
        setUpFonts()
        applySafeDrawingInsets()
    }
}
