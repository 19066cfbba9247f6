/*
 * Shows a bottom sheet with the fuel gas description text and adds extra space between its
 * paragraphs. onCreateView inflates the binding. onViewCreated wires the back button, calls super,
 * then builds a spannable copy of the text in which the character added after each line break is
 * scaled up. setLayout shows either the portrait or the landscape content, and it reads binding,
 * so it fails if called before onCreateView.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.fueltype

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible

import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasFuelGasDescriptionBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.GasOrderBottomSheetDialogFragment
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce

class FuelGasDescriptionFragment : GasOrderBottomSheetDialogFragment() {

    private var _binding: SdkGasFuelGasDescriptionBinding? = null
    /**
     * Throws IllegalArgumentException when read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SdkGasFuelGasDescriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.sdkGasBackButton.clickWithDebounce {
            onBackPressed()
        }
        super.onViewCreated(view, savedInstanceState)

        val fuelGasDescription = getString(R.string.sdk_gas_fuel_gas_description_text)

        val text = fuelGasDescription.replace("\n", "\n${Char.MIN_VALUE}")
        val spannable: Spannable = SpannableString(text)
        // Enlarge the character inserted after each line break to add spacing between paragraphs
        for (index in 0 until text.length - 1) {
            if (text[index] == '\n') {
                spannable.setSpan(
                    RelativeSizeSpan(RELATIVE_SPAN_PROPORTION),
                    index + 1,
                    index + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        binding.sdkGasText.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    override fun setLayout(isLandscape: Boolean) {
        // The two contents are always toggled in opposite directions, so only one of them is
        // visible.
        binding.sdkGasContent.isVisible = isLandscape.not()
        binding.sdkGasLandscapeContent.root.isVisible = isLandscape
    }

    companion object {
        const val TAG = "SdkGasFuelGasDescriptionFragment"
        private const val RELATIVE_SPAN_PROPORTION = 1.5F

        fun newInstance(): FuelGasDescriptionFragment = FuelGasDescriptionFragment()
    }
}
