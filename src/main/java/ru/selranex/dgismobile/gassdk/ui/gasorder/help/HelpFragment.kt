/*
 * Shows a help bottom sheet whose two titles each open a web page and then close the sheet. The
 * view binding exists only between onCreateView and onDestroyView, so work that goes through the
 * binding, such as click setup and setLayout, has to run inside that window.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasHelpFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.GasOrderBottomSheetDialogFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.GasOrderNavigator
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce

class HelpFragment : GasOrderBottomSheetDialogFragment() {

    private var _binding: SdkGasHelpFragmentBinding? = null
    /**
     * Throws IllegalArgumentException when read before inflation or after onDestroyView.
     */
    private val binding: SdkGasHelpFragmentBinding
        get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SdkGasHelpFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding views after its view is
        // destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Debounced so that quick repeated taps don't open several web views; the sheet is
            // dismissed after the page is opened.
            sdkGasAboutServiceTitle.clickWithDebounce {
                GasOrderNavigator.showWebView(requireActivity(), ABOUT_SERVICE_LINK)
                dismissWithDelay()
            }
            sdkGasOftenAskedQuestionsTitle.clickWithDebounce {
                GasOrderNavigator.showWebView(requireActivity(), OFTEN_ASKED_QUESTIONS_LINK)
                dismissWithDelay()
            }
        }
    }

    /**
     * Exactly one container is visible: true shows the landscape content and hides the portrait
     * one, and false does the reverse.
     */
    override fun setLayout(isLandscape: Boolean) {
        with(binding) {
            sdkGasPortraitContent.isVisible = isLandscape.not()
            sdkGasLandscapeContent.root.isVisible = isLandscape
        }
    }

    override val animationForwardRes: Int
        get() = R.style.sdk_gas_init_dialog

    companion object {
        const val TAG = "SdkGasHelpFragment"
        private const val ABOUT_SERVICE_LINK = "https://fuel.example/"
        private const val OFTEN_ASKED_QUESTIONS_LINK = "https://help.example/question/fuel/"

        fun newInstance(): HelpFragment {
            return HelpFragment()
        }
    }
}
