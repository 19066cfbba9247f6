/*
 * Shows a two-button dialog whose title, message and button labels come from a parcelable model
 * stored in the fragment arguments. A button press posts its code under REQUEST_KEY on the parent
 * fragment manager and then dismisses. A cancel from back press or swipe posts an empty bundle
 * instead. If the arguments hold no model, the dialog dismisses itself during onCreate.
 */
package modern.payments.clientBle.presentation.fragment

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
import modern.payments.clientBle.databinding.ClientBleTwoButtonsDialogBinding
import modern.payments.clientBle.presentation.model.TwoButtonsDialogModel
import modern.payments.clientBle.presentation.util.extension.addArguments
import modern.payments.clientBle.presentation.util.extension.applyFonts
import modern.payments.clientBle.presentation.view.SwipeToCloseDelegate

class ClientBleTwoButtonsDialogFragment : DialogFragment() {
    private lateinit var binding: ClientBleTwoButtonsDialogBinding
    private var swipeToCloseDelegate: SwipeToCloseDelegate? = null

    /**
     * Read lazily from the arguments. Above TIRAMISU it uses the typed getParcelable; at TIRAMISU
     * and below it uses the deprecated call with a safe cast, so a wrong type yields null.
     */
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
        // The result is posted before dismissing. RESULT holds POSITIVE_BUTTON (1) or
        // NEGATIVE_BUTTON (2).
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY,
            bundleOf(
                RESULT to resultCode
            )
        )
        dismiss()
    }

    private fun setupView(binding: ClientBleTwoButtonsDialogBinding) {
        // With no model, the views keep their inflated defaults and get no click listeners.
        dialogModel?.let { model ->
            binding.clientBleDialogTitle.text = model.title

            binding.clientBleDialogSubtitle.text = model.message

            binding.clientBlePositiveBtn.apply {
                text = model.positiveButtonText
                setOnClickListener {
                    handleButtonClicked(POSITIVE_BUTTON)
                }
            }

            binding.clientBleNegativeBtn.apply {
                text = model.negativeButtonText
                setOnClickListener {
                    handleButtonClicked(NEGATIVE_BUTTON)
                }
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // An empty bundle has no RESULT key, which lets listeners tell a cancel apart from a
        // button press.
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY,
            Bundle()
        )
    }

    @Suppress("ReturnCount")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a model there is nothing to show, so the dialog closes before onCreateDialog
        // builds it.
        if (dialogModel == null) {
            dismiss()
            return
        }
    }

    @Suppress("ReturnCount")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is inflated here rather than in onCreateView because its root becomes the
        // AlertDialog's content view.
        binding = ClientBleTwoButtonsDialogBinding.inflate(layoutInflater)

        setupView(binding)
        binding.applyFonts()
        isCancelable = true
        // The swipe action calls dialog.cancel(), which reaches onCancel and so posts the empty
        // result.
        swipeToCloseDelegate = SwipeToCloseDelegate(
            fragment = this,
            rootView = binding.root,
            actionOnSwipe = { dialog?.cancel() }
        )

        val activity = requireActivity()
        val builder = AlertDialog.Builder(activity)
        builder.setView(binding.root)
        return builder.create().apply {
            // Touching outside does not close the dialog. Back press, swipe and the two buttons
            // remain the only ways to close it.
            setCanceledOnTouchOutside(false)
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {
        private const val DIALOG_ARG = "DIALOG_ARG"

        const val TAG = "ClientBleTwoButtonsDialogFragment"
        /**
         * Both keys are derived from TAG, so listeners must use these constants to match.
         */
        const val REQUEST_KEY = "${TAG}_REQUEST_KEY"
        const val RESULT = "${TAG}_RESULT"

        const val POSITIVE_BUTTON = 1
        const val NEGATIVE_BUTTON = 2

        /**
         * Stores the model under DIALOG_ARG, the key dialogModel reads back.
         */
        fun getInstance(dialogModel: TwoButtonsDialogModel) = ClientBleTwoButtonsDialogFragment()
            .addArguments(
                DIALOG_ARG to dialogModel
            )
    }
}
