/*
 * Extension functions that let a FragmentManager show the design-system dialogs. Each one builds
 * the dialog from its params through newInstance and adds it in its own fragment transaction,
 * tagged with the dialog's class simple name. The pop-up variant first wires optional click
 * lambdas into the dialog's listener.
 */
package ru.melrano.sdakit.designsystem.helpers

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ru.melrano.sdakit.designsystem.dialogs.ListDialog
import ru.melrano.sdakit.designsystem.dialogs.TwoButtonsDialog
import ru.melrano.sdakit.designsystem.dialogs.TwoButtonsPopUpDialog

/**
 * commitAllowingStateLoss lets the add go through even after the host's state is saved, where
 * commit would throw; a dialog added then may not survive state restore.
 */
private fun DialogFragment.showDialogAllowingStateLoss(
    manager: FragmentManager,
    tag: String? = null
) {
    manager
        .beginTransaction()
        .add(this, tag)
        .commitAllowingStateLoss()
}

fun FragmentManager.showListDialog(params: ListDialog.ListDialogParams) {
    val dialog = ListDialog.newInstance(params)
    dialog.showDialogAllowingStateLoss(this, dialog.javaClass.simpleName)
}

fun FragmentManager.showTwoButtonsDialog(params: TwoButtonsDialog.TwoButtonsDialogParams) {
    val dialog = TwoButtonsDialog.newInstance(params)
    dialog.showDialogAllowingStateLoss(this, dialog.javaClass.simpleName)
}

fun FragmentManager.showTwoButtonsPopUpDialog(
    params: TwoButtonsPopUpDialog.TwoButtonsPopUpDialogParams,
    onPositiveButtonClickCallback: (() -> Unit)? = null,
    onNegativeButtonClickCallback: (() -> Unit)? = null
) {
    val dialog = TwoButtonsPopUpDialog.newInstance(params)
    // A null callback is skipped by ?.invoke, so a button whose lambda is not supplied does
    // nothing on click.
    dialog.setListener(
        object : TwoButtonsPopUpDialog.TwoButtonsPopUpDialogListener {
            override fun onPositiveButtonClick() {
                onPositiveButtonClickCallback?.invoke()
            }

            override fun onNegativeButtonClick() {
                onNegativeButtonClickCallback?.invoke()
            }
        }
    )
    dialog.showDialogAllowingStateLoss(this, dialog.javaClass.simpleName)
}
