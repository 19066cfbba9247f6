/*
 * Collects a payment amount in rubles through a custom keypad bound to the amount field, three
 * preset chips and a continue button that passes the field's raw text to the view model. Merchant
 * name and logo, and an optional order comment, are drawn from view-model flows that are collected
 * only while the view is at least STARTED. Tapping the comment opens a dialog whose callbacks
 * record metric events and send the saved text back to the view model. The continue button, the
 * preset chips and the comment dialog's callbacks report a metric event before they act.
 */
package modern.payments.crossoversdk.presentation.fragment

import android.view.WindowManager
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.chip.Chip
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import modern.payments.crossoversdk.R
import modern.payments.crossoversdk.databinding.CoFragmentAmountBinding
import modern.payments.crossoversdk.di.easyViewModel
import modern.payments.crossoversdk.presentation.base.BaseFragment
import modern.payments.crossoversdk.presentation.base.SdkTypefaceProvider
import modern.payments.crossoversdk.presentation.util.MoneyTextWatcher
import modern.payments.crossoversdk.presentation.viewmodel.AmountMetricEvent
import modern.payments.crossoversdk.presentation.viewmodel.COAmountViewModel
import modern.payments.crossoversdk.util.extension.hideKeyboard

internal class COAmountFragment : BaseFragment<CoFragmentAmountBinding>() {

    companion object {

        const val TAG = "COAmountFragment"

        private const val PRESET_1 = "250"
        private const val PRESET_2 = "500"
        private const val PRESET_3 = "1000"

        fun newInstance(): COAmountFragment {
            return COAmountFragment()
        }
    }

    override fun getViewBinding(): CoFragmentAmountBinding = CoFragmentAmountBinding.inflate(layoutInflater)

    private val viewModel: COAmountViewModel by easyViewModel()

    override fun setUpViews() {
        // The system keyboard is kept hidden here and on focus (showSoftInputOnFocus below), so
        // the amount is edited only through the bound keypad.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        this.binding.coFaCurrencySign.text = "₽"
        with(this.binding.coFaAmountInput) {
            showSoftInputOnFocus = false
            // The watcher is added before the presets are wired, so text a chip inserts also
            // passes through it.
            addTextChangedListener(MoneyTextWatcher(this))
            addPresets(this)
        }
        this.binding.coFaKeyboard.bindEditText(this.binding.coFaAmountInput)

        this.binding.coFaBtnContinue.setOnClickListener {
            viewModel.handleMetricEvent(AmountMetricEvent.NextTapped)
            this.binding.coFaAmountInput.clearFocus()
            // The field text is passed as displayed, with no parsing in this fragment.
            viewModel.onActionButtonClick(this.binding.coFaAmountInput.text.toString())
        }

        binding.coFaOrderComment.initialize {
            showCommentDialog()
        }
    }

    override fun setUpFonts() {
        this.binding.coFaCustomLabel.typeface = SdkTypefaceProvider.semibold
        this.binding.coFaAmountInput.typeface = SdkTypefaceProvider.semibold
        this.binding.coFaCurrencySign.typeface = SdkTypefaceProvider.semibold
        this.binding.coFaPreset1.typeface = SdkTypefaceProvider.main
        this.binding.coFaPreset2.typeface = SdkTypefaceProvider.main
        this.binding.coFaPreset3.typeface = SdkTypefaceProvider.main
        this.binding.coFaBtnContinue.typeface = SdkTypefaceProvider.semibold
    }

    private fun addPresets(editText: EditText) {
        addPreset(editText, binding.coFaPreset1, PRESET_1)
        addPreset(editText, binding.coFaPreset2, PRESET_2)
        addPreset(editText, binding.coFaPreset3, PRESET_3)
    }

    private fun addPreset(editText: EditText, presetActionView: Chip, preset: String) {
        // Only the chip label uses the template; the bare preset string, e.g. "500", is what gets
        // inserted and reported.
        presetActionView.text = getString(R.string.co_amount_with_space_template, preset)
        presetActionView.setOnClickListener {
            viewModel.handleMetricEvent(AmountMetricEvent.PresetTapped(preset))
            // Replaces the whole range from 0 to the current length, so a field holding "12"
            // becomes "500" instead of appending. If text is null, the safe calls make this do
            // nothing.
            editText.text?.replace(0, editText.text?.length ?: 0, preset)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Null values are dropped, so logo and label stay unchanged until merchant info arrives.
        val merchantInfo = viewModel.merchantInfo.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below, so the binding is touched only while the view is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                merchantInfo.collect { response ->
                    this@COAmountFragment.binding.coFaLogo.setup(response.logoUrl, response.name)
                    this@COAmountFragment.binding.coFaCustomLabel.text = response.name
                }
            }
        }
        val comment = viewModel.comment
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                comment.collect {
                    binding.coFaOrderComment.setup(it.text)

                    // The comment text is set even when hidden, so it is already current if
                    // showComment later turns true.
                    binding.coFaOrderComment.isVisible = it.showComment
                }
            }
        }
    }

    override fun onBackClicked() {
        viewModel.onBackClicked()
    }

    private fun showCommentDialog() {
        createCommentDialog(
            viewModel.comment,
            {
                viewModel.handleMetricEvent(AmountMetricEvent.CommentSaved)
                viewModel.onCommentModify(it)
            },
            {
                viewModel.handleMetricEvent(AmountMetricEvent.CommentTapped)
            },
            {
                viewModel.handleMetricEvent(AmountMetricEvent.CommentCancel)
            },
            {
                // This callback refocuses the amount field and hides any system keyboard, so input
                // returns to the custom keypad.
                binding.coFaAmountInput.requestFocus()
                hideKeyboard(requireView())
            }
        ).show()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen reports Shown again.
        viewModel.handleMetricEvent(AmountMetricEvent.Shown)
    }
}
