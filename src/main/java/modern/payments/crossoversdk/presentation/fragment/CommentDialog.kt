/*
 * Builds a bottom-sheet dialog for editing a comment, seeded once from the current value of a
 * state flow; later emissions do not touch the field. The public builder inflates and styles the
 * binding, makes the sheet open expanded, and attaches input filtering and link-aware watching to
 * the comment field. Callers hear about edits through callbacks: tapping the field signals start,
 * saving passes the trimmed text and then dismisses, and cancel and dismiss each forward to their
 * own callback.
 */
package modern.payments.crossoversdk.presentation.fragment

import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.flow.StateFlow

import modern.payments.crossoversdk.R
import modern.payments.crossoversdk.databinding.CoDialogCommentBinding
import modern.payments.crossoversdk.presentation.base.SdkTypefaceProvider
import modern.payments.crossoversdk.presentation.model.CommentViewState
import modern.payments.crossoversdk.presentation.util.LinkTextWatcher
import modern.payments.crossoversdk.presentation.util.SpecialSymbolsInputFilter

/**
 * Returns the same binding so it can be chained straight after inflate when the dialog is built.
 */
private fun CoDialogCommentBinding.applyFonts(): CoDialogCommentBinding {
    coCommentDialogTitle.typeface = SdkTypefaceProvider.semibold
    coCommentDialogSubtitle.typeface = SdkTypefaceProvider.semibold
    coComment.typeface = SdkTypefaceProvider.semibold
    coCommentSaveBtn.typeface = SdkTypefaceProvider.semibold

    return this
}

fun Fragment.createCommentDialog(
    commentFlow: StateFlow<CommentViewState>,
    onCommentModifyEnd: (String) -> Unit,
    onCommentModifyStart: () -> Unit = {},
    onCancel: () -> Unit = {},
    onDismiss: () -> Unit = {}
): BottomSheetDialog {
    val binding = CoDialogCommentBinding.inflate(layoutInflater).applyFonts()
    val dialog = BottomSheetDialog(requireContext(), R.style.CoBaseBottomSheetDialog)
    dialog.setContentView(binding.root)
    dialog.setAdjustableSize()
    dialog.setOnDismissListener { onDismiss.invoke() }
    dialog.setOnCancelListener { onCancel.invoke() }

    binding.updateText(commentFlow.value.text)
    binding.coComment.filters = arrayOf(SpecialSymbolsInputFilter(arrayOf('#')))
    binding.coComment.addTextChangedListener(
        LinkTextWatcher(
            editText = binding.coComment,
        )
    )
    binding.coComment.setOnClickListener {
        onCommentModifyStart.invoke()
    }

    binding.coCommentSaveBtn.setOnClickListener {
        // Whitespace-only input arrives as an empty string. The callback runs before dismiss, and
        // dismissing fires the dismiss listener, so onDismiss follows onCommentModifyEnd.
        onCommentModifyEnd(binding.coComment.text.toString().trim())
        dialog.dismiss()
    }

    return dialog
}

// Opens the sheet fully expanded once the dialog is shown.
private fun BottomSheetDialog.setAdjustableSize() {
    setOnShowListener {
        val bottomSheet = findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        // If the sheet container is not found, the sheet keeps its default state and drag setting.
        if (bottomSheet != null) {
            val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            sheetBehavior.isDraggable = true
        }
    }
}

private fun CoDialogCommentBinding.updateText(text: String) {
    coComment.setText(text)
    // Places the cursor after the last character, e.g. "abc" puts it at index 3.
    coComment.setSelection(text.length)
}
