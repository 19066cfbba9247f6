/*
 * Bottom sheet for a general failure that shows a fixed failure title and closes itself when its
 * button is pressed. onCreateView inflates the binding, onViewCreated wires the button and text,
 * and setLayout switches between portrait and landscape content. All three read the same binding
 * field.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.errors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasGreenErrorFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.GasOrderBottomSheetDialogFragment
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce

/**
 * Bottom sheet that is shown when a general error occurred
 */
class GeneralGreenErrorFragment : GasOrderBottomSheetDialogFragment() {
    private var _binding: SdkGasGreenErrorFragmentBinding? = null
    /**
     * Throws when read before onCreateView has assigned _binding. Any caller, including setLayout,
     * must therefore run after the view is inflated.
     */
    private val binding: SdkGasGreenErrorFragmentBinding
        get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment returns the root and the framework attaches
        // it.
        _binding = SdkGasGreenErrorFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismissal goes through the debounce helper, so one button is the only way out from this
        // layout.
        binding.sdkGasLoyaltyConnectButton.clickWithDebounce { dismiss() }
        binding.sdkGasLoyaltyFailText.setText(R.string.sdk_gas_loyalty_fail_other_title)
    }

    /**
     * Exactly one of the two contents is visible: landscape shows the landscape root and hides the
     * portrait content, and portrait does the reverse.
     */
    override fun setLayout(isLandscape: Boolean) = with(binding) {
        sdkGasPortraitContent.isGone = isLandscape
        sdkGasLandscapeContent.root.isVisible = isLandscape
    }

    companion object {
        const val TAG = "GeneralGreenErrorFragment"

        fun newInstance() = GeneralGreenErrorFragment()
    }
}
