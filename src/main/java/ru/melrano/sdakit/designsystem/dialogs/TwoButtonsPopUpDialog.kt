/*
 * Shows a pop-up dialog with a title and up to two buttons, configured from a parcelable params
 * object passed in the fragment arguments. newInstance stores the params in a Bundle, and
 * onViewCreated reads them back, fills the title and sets up each button that has params. Clicking
 * a configured button calls the matching listener method and then dismisses the dialog. The
 * listener is a plain field set through setListener, separate from the arguments.
 */
package ru.melrano.sdakit.designsystem.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import kotlinx.parcelize.Parcelize
import ru.melrano.sdakit.core.utils.view.viewBinding
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.designsystem.databinding.EvlatixDesignSystemViewTwoButtonsPopUpDialogBinding
import ru.melrano.sdakit.designsystem.errors.IllegalFragmentInstanceException
import ru.melrano.sdakit.designsystem.views.buttons.CompanionButton

public class TwoButtonsPopUpDialog : DialogFragment() {

    /**
     * Each callback runs on its button's click, just before the dialog is dismissed.
     */
    public interface TwoButtonsPopUpDialogListener {
        public fun onPositiveButtonClick()
        public fun onNegativeButtonClick()
    }

    /**
     * Parcelable so it can travel in the arguments Bundle; a null button params leaves that button
     * with its layout defaults and no click handler.
     */
    @Parcelize
    public data class TwoButtonsPopUpDialogParams(
        val title: String,
        val positiveButtonParams: CompanionButton.ButtonParams? = null,
        val negativeButtonParams: CompanionButton.ButtonParams? = null
    ) : Parcelable

    public companion object {
        private const val paramsKey = "parameters"

        /**
         * Use this factory: a dialog built with the bare constructor has no arguments, so
         * onViewCreated throws IllegalFragmentInstanceException.
         */
        public fun newInstance(params: TwoButtonsPopUpDialogParams): TwoButtonsPopUpDialog =
            TwoButtonsPopUpDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(paramsKey, params)
                }
            }
    }

    private lateinit var params: TwoButtonsPopUpDialogParams
    /**
     * When null, a button click only dismisses the dialog.
     */
    private var listener: TwoButtonsPopUpDialogListener? = null
    private val binding by viewBinding(EvlatixDesignSystemViewTwoButtonsPopUpDialogBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.evlatix_design_system_view_two_buttons_pop_up_dialog,
            container, false)
    }

    /**
     * The dialog window is available by onStart, so the sizing is applied here.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // Clears the default window background so only the inflated layout is drawn.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The nullable cast turns a missing key into null, which falls through to the throw.
        params = (arguments?.getParcelable(paramsKey) as TwoButtonsPopUpDialogParams?)
            ?: throw IllegalFragmentInstanceException()

        binding.popUpDialogTitle.text = params.title

        params.positiveButtonParams?.let { buttonParams ->
            binding.popUpDialogPositiveButton.apply {
                applyParams(buttonParams)
                setOnClickListener {
                    listener?.onPositiveButtonClick()
                    dismiss()
                }
            }
        }

        params.negativeButtonParams?.let { buttonParams ->
            binding.popUpDialogNegativeButton.apply {
                applyParams(buttonParams)
                setOnClickListener {
                    listener?.onNegativeButtonClick()
                    dismiss()
                }
            }
        }
    }

    /**
     * Read at click time, so it may be set before or after the dialog is shown.
     */
    public fun setListener(buttonsPopUpDialogListener: TwoButtonsPopUpDialogListener) {
        listener = buttonsPopUpDialogListener
    }

}
