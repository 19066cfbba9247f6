package modern.payments.crossoversdk.presentation.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import modern.payments.crossoversdk.databinding.CoTwoButtonsDialogBinding
import modern.payments.crossoversdk.presentation.model.TwoButtonsDialogModel

/**
 * Dialog with a title, a message and two buttons; the pressed button goes back to the parent as a
 * fragment result under [REQUEST_KEY] (an empty bundle when the dialog is cancelled).
 */
class TwoButtonsDialogFragment : DialogFragment() {
    private lateinit var binding: CoTwoButtonsDialogBinding

    private val dialogModel: TwoButtonsDialogModel? by lazy {
        arguments?.let { args ->
            if (SDK_INT > TIRAMISU)
                args.getParcelable(DIALOG_ARG, TwoButtonsDialogModel::class.java)
            else {
                @Suppress("DEPRECATION")
                args.getParcelable(DIALOG_ARG) as? TwoButtonsDialogModel
            }
        }
    }

    private fun handleButtonClicked(resultCode: Int) {
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(RESULT to resultCode))
        dismiss()
    }

    private fun setupView(binding: CoTwoButtonsDialogBinding) {
        dialogModel?.let { model ->
            binding.coDialogTitle.text = model.title
            binding.coDialogSubtitle.text = model.message
            binding.coDialogPositiveBtn.apply {
                text = model.positiveButtonText
                setOnClickListener { handleButtonClicked(POSITIVE_BUTTON) }
            }
            binding.coDialogNegativeBtn.apply {
                text = model.negativeButtonText
                setOnClickListener { handleButtonClicked(NEGATIVE_BUTTON) }
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        parentFragmentManager.setFragmentResult(REQUEST_KEY, Bundle())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (dialogModel == null) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = CoTwoButtonsDialogBinding.inflate(layoutInflater)
        setupView(binding)
        isCancelable = true
        return AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
    }

    companion object {
        private const val DIALOG_ARG = "DIALOG_ARG"

        const val TAG = "TwoButtonsDialogFragment"
        const val REQUEST_KEY = "${TAG}_REQUEST_KEY"
        const val RESULT = "${TAG}_RESULT"

        const val POSITIVE_BUTTON = 1
        const val NEGATIVE_BUTTON = 2

        fun getInstance(dialogModel: TwoButtonsDialogModel) = TwoButtonsDialogFragment().apply {
            arguments = bundleOf(DIALOG_ARG to dialogModel)
        }
    }
}
