/*
 * Shows an error screen whose title and subtitle come from fragment arguments, with the close
 * button and onBackClicked both routed to the view model's close handler. newInstance packs a
 * title resource plus an optional subtitle resource or text into the bundle. setUpViews resolves
 * these with fallbacks, hands them to the error view, and reports a Shown metric with the resolved
 * strings.
 */
package modern.payments.crossoversdk.presentation.fragment

import android.os.Bundle

import modern.payments.crossoversdk.R
import modern.payments.crossoversdk.databinding.CoFragmentFailureBinding
import modern.payments.crossoversdk.di.easyViewModel
import modern.payments.crossoversdk.presentation.base.BaseFragment
import modern.payments.crossoversdk.presentation.base.DefaultAppBarSettings
import modern.payments.crossoversdk.presentation.base.SdkTypefaceProvider
import modern.payments.crossoversdk.presentation.viewmodel.ErrorMetricEvent
import modern.payments.crossoversdk.presentation.viewmodel.ErrorViewModel
import modern.payments.crossoversdk.util.holder.StringHolder
import modern.payments.crossoversdk.util.holder.getText

internal class ErrorFragment : BaseFragment<CoFragmentFailureBinding>() {

    companion object {
        const val TAG = "ErrorFragment"

        private const val TITLE_KEY = "title"
        private const val SUBTITLE_RES_KEY = "subTitleRes"
        private const val SUBTITLE_KEY = "subtitle"
        /**
         * The title resource is always stored; each optional subtitle is stored only when
         * non-null, and a text subtitle later wins over a resource one.
         */
        fun newInstance(titleRes: Int, subtitleRes: Int?, subtitle: String? = null) =
            ErrorFragment().apply {
                arguments = Bundle().apply {
                    putInt(TITLE_KEY, titleRes)
                    subtitleRes?.let { putInt(SUBTITLE_RES_KEY, it) }
                    subtitle?.let { putString(SUBTITLE_KEY, it) }
                }
            }
    }

    private val viewModel: ErrorViewModel by easyViewModel()

    override val appBarSettings = DefaultAppBarSettings(showNavigationIcon = false)

    override fun onBackClicked() {
        viewModel.onCloseClicked()
    }

    override fun setUpFonts() {
        binding.coSlfpButtonClose.typeface = SdkTypefaceProvider.main
    }

    override fun setUpViews() {
        // The title default applies only when no arguments bundle is set.
        val title = StringHolder.Resource(arguments?.getInt(TITLE_KEY) ?: R.string.co_default_error)
        // Subtitle picks text first, then the resource id, then the default. The containsKey check
        // matters because getInt yields 0 for a missing key, which is not null, so without it the
        // default would never be reached.
        val subTitle = arguments?.getString(SUBTITLE_KEY)?.let { StringHolder.Text(it) } ?: StringHolder.Resource(
            arguments?.takeIf { it.containsKey(SUBTITLE_RES_KEY) }?.getInt(SUBTITLE_RES_KEY)
                ?: R.string.co_try_again_or_select_other_payment_way)
        binding.coSlfpError.setup(title, subTitle)

        binding.coSlfpButtonClose.setOnClickListener {
            viewModel.onCloseClicked()
        }

        // The metric carries resolved strings rather than resource ids, so it needs a context and
        // matches the text shown on screen.
        viewModel.handleMetricEvent(ErrorMetricEvent.Shown(
            title = title.getText(requireContext()),
            subtitle = subTitle.getText(requireContext())
        ))
    }

    override fun getViewBinding() = CoFragmentFailureBinding.inflate(layoutInflater)
}
