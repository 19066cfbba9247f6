/*
 * Shows a phone-number entry screen where digits come from an in-layout numeric keypad rather than
 * the system keyboard, and the entered text is handed to PhoneNumberFragmentViewModel when
 * Continue is pressed. The fragment keeps no state of its own: it forwards clicks to the view
 * model and renders two of its flows, one for validation results and one for terms-of-service
 * text. setupTermsOfServiceText turns that text and its link positions into tappable spans that
 * open each URL in an app the user picks.
 */
package modern.payments.crossoversdk.presentation.fragment

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

import modern.payments.crossoversdk.R
import modern.payments.crossoversdk.databinding.CoFragmentEnterPhoneNumberBinding
import modern.payments.crossoversdk.di.easyViewModel
import modern.payments.crossoversdk.presentation.base.BaseFragment
import modern.payments.crossoversdk.presentation.base.DefaultAppBarSettings
import modern.payments.crossoversdk.presentation.base.SdkTypefaceProvider
import modern.payments.crossoversdk.presentation.viewmodel.PhoneNumberFragmentViewModel
import modern.payments.crossoversdk.util.data.ParsedStringData

class PhoneNumberFragment : BaseFragment<CoFragmentEnterPhoneNumberBinding>() {
    companion object {
        const val TAG = "PhoneNumberFragment"
        fun newInstance() = PhoneNumberFragment()
    }

    private val viewModel: PhoneNumberFragmentViewModel by easyViewModel()

    override val appBarSettings: DefaultAppBarSettings = DefaultAppBarSettings(
        R.string.co_enter_phone_number_title,
    )

    override fun setUpViews() {
        // hide the system keyboard, input goes through the numeric keyboard
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // Without this, focusing the field would still bring up the system keyboard, so the keypad
        // bound below would not be the only input. Clearing the text starts each view setup with
        // an empty number.
        binding.coPhoneNumberEditText.showSoftInputOnFocus = false
        binding.coPhoneNumberEditText.setText("")

        // set up keyboard bindings
        binding.coNmtKeyboard.bindEditText(binding.coPhoneNumberEditText)

        // set button click listener
        binding.coNmtBtnContinue.setOnClickListener {
            // The raw field text is passed unchanged; any checking happens in the view model, and
            // its result comes back through phoneNumberValidationSucceed.
            viewModel.onContinueButtonClicked(binding.coPhoneNumberEditText.text.toString())
        }
    }

    override fun getViewBinding(): CoFragmentEnterPhoneNumberBinding {
        return CoFragmentEnterPhoneNumberBinding.inflate(layoutInflater)
    }

    override fun onBackClicked() {
        viewModel.onBackClicked()
    }

    override fun setUpFonts() {
        binding.coPhoneNumberTitle.typeface = SdkTypefaceProvider.main
        binding.coPhoneNumberEditText.typeface = SdkTypefaceProvider.semibold
        binding.coPhoneException.typeface = SdkTypefaceProvider.main
        binding.coNmtBtnContinue.typeface = SdkTypefaceProvider.main

    }

    override fun observeViewModel() {
        super.observeViewModel()
        val phoneNumberValidationSucceed = viewModel.phoneNumberValidationSucceed
        // Collection is tied to the view's lifecycle: it stops when the view drops below STARTED
        // and restarts on return, so binding is not touched while the view is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                phoneNumberValidationSucceed.collect {
                    // true hides the error and false shows it; INVISIBLE keeps the error's space
                    // in the layout so nearby views do not shift.
                    binding.coPhoneException.visibility = if (it) View.INVISIBLE else View.VISIBLE
                }
            }
        }

        // A null value means there is no terms data yet and is skipped. An empty resultString also
        // leaves the terms view's visibility as it was.
        val termsOfServiceComplete = viewModel.termsOfServiceComplete.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                termsOfServiceComplete.collect {
                    if (it.resultString.isNotEmpty()) {
                        setupTermsOfServiceText(it)
                        binding.coPhoneTermsOfService.visibility = View.VISIBLE
                    }
                }
            }
        }

    }

    fun setupTermsOfServiceText(message: ParsedStringData) {
        val spannableString = SpannableStringBuilder(message.resultString)

        // links and substringIndexes are matched by position, so substringIndexes needs at least
        // as many entries as links or the lookup throws. setSpan treats the end as exclusive:
        // firstIndex 10 and lastIndex 24 make characters 10 through 23 clickable.
        message.links.forEachIndexed { index, linkUrl ->
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Handle link clicks, e.g., open linkUrl in a browser
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(linkUrl)
                        // NO_HISTORY keeps the opened page off the back stack, so leaving it
                        // returns here.
                        flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }
                    // The chooser asks the user which app opens the link on every tap.
                    startActivity(Intent.createChooser(intent, "Open Terms of Service"))
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Customize the appearance of the link (e.g., color, underlining)
                    ds.color = resources.getColor(
                        R.color.co_btn_green,
                        null
                    )
                    ds.isUnderlineText = false // No underline
                }
            }
            spannableString.setSpan(
                clickableSpan,
                message.substringIndexes[index].firstIndex,
                message.substringIndexes[index].lastIndex,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }

        binding.coPhoneTermsOfService.apply {
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans,
            // and onClick never runs.
            movementMethod = LinkMovementMethod.getInstance() // Enable clickable links
            setText(spannableString, TextView.BufferType.SPANNABLE)
        }
    }
}
