/*
 * Shows an onboarding screen whose background image comes from the URL passed to newInstance, with
 * a rotating loader on top until that image loads. Pressing back or the close button ends the SDK
 * with a cancel state. The try button posts an empty result under BOARDING_RESULT_FRAGMENT_KEY to
 * the parent fragment manager and then pops this screen off the back stack.
 */
package modern.payments.clientBle.presentation.fragment

import android.view.View
import androidx.core.os.bundleOf
import coil.load
import modern.payments.clientBle.api.SPayState
import modern.payments.clientBle.databinding.ClientBleFragmentBoardingBinding
import modern.payments.clientBle.presentation.base.BaseFragment
import modern.payments.clientBle.presentation.util.extension.animateRotation
import modern.payments.clientBle.presentation.util.extension.applyFonts
import modern.payments.clientBle.presentation.util.extension.closeSdk
import modern.payments.clientBle.presentation.util.extension.toProxyUrl

internal class ClientBleBoardingFragment : BaseFragment<ClientBleFragmentBoardingBinding>() {

    override val needSwipe: Boolean = false

    override fun onBackClicked() {
        closeSdk(SPayState.Cancel)
    }

    override fun setUpViews() {
        super.setUpViews()
        binding.apply {
            clientBleCbfpmIncludeLoading.clientBleCbillProgressbar.animateRotation()
            val url = arguments?.getString(IMAGE_URL_ARG)?.toProxyUrl()
            // The content stays hidden and the loader keeps spinning until Coil reports success,
            // because the success listener is the only place that swaps them.
            clientBleCbfbIvBackground.load(url) {
                listener(
                    onSuccess = { _, _ ->
                        clientBleCbfpmIncludeLoading.root.visibility = View.GONE
                        clientBleCbfbClContent.visibility = View.VISIBLE
                    },
                )
            }
        }
    }

    override fun initClickListeners() {
        super.initClickListeners()
        binding.apply {
            clientBleCbfbIbClose.setOnClickListener(::onCloseClicked)
            clientBleCbfbTry.setOnClickListener(::onTryClicked)
        }
    }

    override fun setUpFonts() {
        binding.applyFonts()
    }

    /**
     * This is a getter, so each read inflates a new binding instead of returning a stored one.
     */
    override val viewBinding: ClientBleFragmentBoardingBinding get() {
        return ClientBleFragmentBoardingBinding.inflate(layoutInflater)
    }

    private fun onCloseClicked(view: View) {
        onBackClicked()
    }

    private fun onTryClicked(view: View) {
        // The bundle is empty because the key alone tells the listener registered on it that the
        // user chose to try. The result is posted before the pop so that it is already queued when
        // this screen leaves.
        parentFragmentManager.setFragmentResult(
            BOARDING_RESULT_FRAGMENT_KEY,
            bundleOf(),
        )
        parentFragmentManager.popBackStack()
    }

    companion object {
        const val TAG = "ClientBleBoardingFragment"

        const val BOARDING_RESULT_FRAGMENT_KEY = "BOARDING_RESULT_FRAGMENT_KEY"

        private const val IMAGE_URL_ARG = "IMAGE_URL_ARG"

        /**
         * The URL travels in the arguments so it survives fragment recreation. setUpViews reads it
         * back, and a missing argument leaves the URL null.
         */
        fun newInstance(imageUrl: String): ClientBleBoardingFragment {
            return ClientBleBoardingFragment().apply {
                arguments = bundleOf(
                    IMAGE_URL_ARG to imageUrl,
                )
            }
        }
    }
}
