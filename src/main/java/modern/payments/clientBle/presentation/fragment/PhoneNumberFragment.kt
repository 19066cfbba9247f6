/*
 * A phone number entry screen: the continue button passes the activity and typed text to the view
 * model, and the close button hides the keyboard before going back. Two coroutines mirror view
 * model flows onto the screen: the validation flag drives the error label, and parsed terms text
 * becomes a spannable with clickable link ranges. The auth reason travels in the arguments bundle
 * written by newInstance and is handed to the view model on back navigation.
 */
package modern.payments.clientBle.presentation.fragment

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import modern.payments.clientBle.R as ClientBleResources
import modern.payments.clientBle.databinding.ClientBleFragmentEnterPhoneNumberBinding
import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.clientBle.presentation.base.BaseFragment
import modern.payments.clientBle.presentation.base.SdkTypeface
import modern.payments.clientBle.presentation.util.extension.addArguments
import modern.payments.clientBle.di.easyViewModel
import modern.payments.clientBle.presentation.util.extension.hideKeyboard
import modern.payments.clientBle.presentation.viewModel.PhoneNumberFragmentViewModel
import modern.payments.crossoversdk.util.data.ParsedStringData

internal class PhoneNumberFragment :
    BaseFragment<ClientBleFragmentEnterPhoneNumberBinding>() {

    /**
     * The getter inflates a new binding each time it is read; nothing here caches the result.
     */
    override val viewBinding get() = ClientBleFragmentEnterPhoneNumberBinding.inflate(layoutInflater)
    private val viewModel: PhoneNumberFragmentViewModel by easyViewModel()

    override val needSwipe: Boolean = true

    override fun setUpViews() {
        with(binding) {
            // Clearing the field on every setup makes a recreated view start empty.
            clientBlePhoneNumberEditText.setText("")
            clientBleNmtBtnContinue.setOnClickListener {
                viewModel.onContinueButtonClicked(
                    requireActivity(),
                    clientBlePhoneNumberEditText.text.toString(),
                )
            }
            clientBleCloseButton.setOnClickListener {
                // The keyboard is hidden first so it does not stay open over whatever screen back
                // navigation leads to.
                requireContext().hideKeyboard(clientBlePhoneNumberEditText)
                onBackClicked()
            }
        }
    }

    override fun setUpFonts() {
        with(binding) {
            clientBlePhoneNumberTitle.typeface = SdkTypeface.main
            clientBlePhoneNumberEditText.typeface = SdkTypeface.semibold
            clientBlePhoneException.typeface = SdkTypeface.main
            clientBleNmtBtnContinue.typeface = SdkTypeface.main
        }
    }

    override fun observeState() {
        // The base collectors are started before the two added here.
        super.observeState()
        with(viewModel) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection stops when the lifecycle drops below STARTED and restarts from a
                // fresh collect when it returns.
                this@PhoneNumberFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    phoneNumberValidationSucceed.collect {
                        // True means the number passed validation, so the error is hidden with
                        // INVISIBLE, which keeps its layout space; false shows it.
                        binding.clientBlePhoneException.visibility = if (it) {
                            View.INVISIBLE
                        } else {
                            View.VISIBLE
                        }
                    }
                }
            }
            // Terms text without nulls is collected below; it feeds the collector
            // below.
            val termsOfServiceFlow: Flow<ParsedStringData> = termsOfServiceComplete.filterNotNull()
            viewLifecycleOwner.lifecycleScope.launch {
                this@PhoneNumberFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    termsOfServiceFlow.collect {
                        // An empty result string skips setup entirely, so the terms view keeps
                        // whatever text and visibility it already had.
                        if (it.resultString.isNotEmpty()) {
                            setupTermsOfServiceText(it)
                            binding.clientBlePhoneTermsOfService.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Each link is paired by position with substringIndexes, so both lists must be aligned; a
     * shorter substringIndexes throws IndexOutOfBoundsException. Because setSpan's end is
     * exclusive, firstIndex 7 and lastIndex 12 on "Accept Terms" make characters 7 to 11, "Terms",
     * clickable.
     */
    private fun setupTermsOfServiceText(parsedStringData: ParsedStringData) {
        val termOfUseSpan = SpannableStringBuilder(parsedStringData.resultString)
            parsedStringData.links.forEachIndexed { index, url ->
                termOfUseSpan.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val browserIntent =
                                Intent(Intent.ACTION_VIEW).apply {
                                    data = Uri.parse(url)
                                    // NO_HISTORY keeps the opened viewer out of the back stack
                                    // once the user leaves it.
                                    flags =
                                        Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
                                }
                            // Wrapping in a chooser lets the user pick which app opens the link
                            // each time.
                            startActivity(Intent.createChooser(browserIntent, "Open Terms of Service"))
                        }
                        // Links are drawn in the green button color with the default underline
                        // turned off.
                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = resources.getColor(ClientBleResources.color.client_ble_btn_green, null)
                            ds.isUnderlineText = false
                        }
                    },
                    parsedStringData.substringIndexes[index].firstIndex,
                    parsedStringData.substringIndexes[index].lastIndex,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            // Without LinkMovementMethod, taps on the text never reach the ClickableSpan onClick
            // handlers.
            binding.clientBlePhoneTermsOfService.movementMethod = LinkMovementMethod.getInstance()
            // SPANNABLE buffer type keeps the spans attached after the text is set.
            binding.clientBlePhoneTermsOfService.setText(
                termOfUseSpan,
                TextView.BufferType.SPANNABLE
            )
    }

    override fun onBackClicked() {
        // The reason may be null when the argument is missing, and that null is passed through
        // unchanged.
        viewModel.onBackClicked(getAuthReason())
    }

    /**
     * The safe cast yields null rather than throwing when the stored value is absent or not an
     * AuthReason.
     */
    fun getAuthReason() = arguments?.getSerializable(ARG_AUTH_REASON) as? AuthReason

    companion object {

        private const val ARG_AUTH_REASON = "ARG_AUTH_REASON"

        const val TAG = "PhoneNumberFragment"

        /**
         * Building through this factory guarantees the auth reason argument is present for
         * getAuthReason.
         */
        fun newInstance(authReason: AuthReason): PhoneNumberFragment =
            PhoneNumberFragment().addArguments(
                ARG_AUTH_REASON to authReason,
            )
    }
}
