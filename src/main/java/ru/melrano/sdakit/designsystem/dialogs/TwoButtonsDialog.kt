package ru.melrano.sdakit.designsystem.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import kotlinx.parcelize.Parcelize

import ru.melrano.sdakit.core.utils.view.viewBinding
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.designsystem.databinding.EvlatixDesignSystemViewTwoButtonsDialogBinding
import ru.melrano.sdakit.designsystem.errors.IllegalFragmentInstanceException
import ru.melrano.sdakit.designsystem.views.buttons.CompanionButton

/**
 * [TwoButtonsDialog] is fragment that displays dialog with text, optionally subtext and two big buttons.
 *
 * Use method [newInstance] to create instance.
 * [TwoButtonsDialog] supports result callbacks via
 * [CallbackDispatcher] see [CallbackDispatcher] for more details.
 */
class TwoButtonsDialog : BaseBottomSheetDialog(R.style.evlatix_companion_bottom_dialog_dark) {

    private val binding: EvlatixDesignSystemViewTwoButtonsDialogBinding by viewBinding { view ->
        EvlatixDesignSystemViewTwoButtonsDialogBinding.bind(view)
    }

    /**
     * This is assigned only in onViewCreated, and onCancel and onDismiss read it, so they rely on
     * the view having been created first.
     */
    private lateinit var params: TwoButtonsDialogParams

    interface TwoButtonsDialogListener : BaseBottomSheetDialog.BaseBottomDialogListener {

        /**
         * Called when the positive button is clicked.
         */
        fun onPositiveButtonClick(dispatcherParams: CallbackDispatcherParams) {}

        /**
         * Called when the negative button is clicked.
         */
        fun onNegativeButtonClick(dispatcherParams: CallbackDispatcherParams) {}
    }

    /**
     * @property title Title for dialog, visible in the dialog at the top
     * @property subtitle Additional text for dialog, visible in the dialog under title
     * @property positiveButtonParams Positive button visual parameters, text and style. Pass null if you
     * don't need this button
     * @property negativeButtonParams Negative button visual parameters, text and style. Pass null if you
     * don't need this button
     * @property callbackDispatcherParams params for [CallbackDispatcher]
     */
    @Parcelize
    data class TwoButtonsDialogParams(
        val title: String,
        val subtitle: String? = null,
        val positiveButtonParams: CompanionButton.ButtonParams? = null,
        val negativeButtonParams: CompanionButton.ButtonParams? = null,
        val callbackDispatcherParams: CallbackDispatcherParams,
    ) : Parcelable {

        /**
         * This wraps a plain key into CallbackDispatcherParams, leaving its second value null.
         */
        constructor(
            title: String,
            subtitle: String? = null,
            positiveButtonParams: CompanionButton.ButtonParams? = null,
            negativeButtonParams: CompanionButton.ButtonParams? = null,
            callbackDispatcherKey: String = ""
        ) : this(
            title = title,
            subtitle = subtitle,
            positiveButtonParams = positiveButtonParams,
            negativeButtonParams = negativeButtonParams,
            callbackDispatcherParams = CallbackDispatcherParams(callbackDispatcherKey, null)
        )
    }

    companion object {

        private const val PARAMETERS_KEY = "parameters"

        /**
         * Params travel in the fragment arguments so that a fragment recreated by the system still
         * finds them in onViewCreated.
         */
        fun newInstance(params: TwoButtonsDialogParams): TwoButtonsDialog {
            val dialog = TwoButtonsDialog()

            val arguments = Bundle()
            arguments.putParcelable(PARAMETERS_KEY, params)
            dialog.arguments = arguments

            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.evlatix_design_system_view_two_buttons_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments bundle is the only source of params, so a dialog not built through
        // newInstance fails here when its view is created.
        params = arguments?.getParcelable(PARAMETERS_KEY)
            ?: throw IllegalFragmentInstanceException() // (set by companion method newInstance)

        binding.titleView.text = params.title
        binding.subtitleView.text = params.subtitle
        // The subtitle is hidden when it is null or empty, so no blank gap is left under the
        // title.
        binding.subtitleView.isVisible = !params.subtitle.isNullOrEmpty()

        params.positiveButtonParams?.let { positiveParams ->
            binding.positiveAnswerButton.applyParams(positiveParams)
            binding.positiveAnswerButton.setOnClickListener {
                // The dialog closes before the listener runs. The callback reaches only a parent
                // fragment that implements TwoButtonsDialogListener; otherwise the click just
                // closes the dialog.
                dismiss()
                (parentFragment as? TwoButtonsDialogListener)
                    ?.onPositiveButtonClick(params.callbackDispatcherParams)
            }
        }
        // A null positiveButtonParams leaves the button hidden and with no click listener.
        binding.positiveAnswerButton.isVisible = params.positiveButtonParams != null

        params.negativeButtonParams?.let { negativeParams ->
            binding.negativeAnswerButton.applyParams(negativeParams)
            binding.negativeAnswerButton.setOnClickListener {
                dismiss()
                (parentFragment as? TwoButtonsDialogListener)
                    ?.onNegativeButtonClick(params.callbackDispatcherParams)
            }
        }
        // A null negativeButtonParams leaves the button hidden and with no click listener.
        binding.negativeAnswerButton.isVisible = params.negativeButtonParams != null
    }

    /**
     * Cancel and dismiss pass only the dispatcher key to the parent listener, not the full params.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (parentFragment as? TwoButtonsDialogListener)
            ?.onCancel(params.callbackDispatcherParams.key)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment as? TwoButtonsDialogListener)
            ?.onDismiss(params.callbackDispatcherParams.key)
    }
}
