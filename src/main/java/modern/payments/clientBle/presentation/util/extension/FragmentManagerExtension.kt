/*
 * Opens and closes the client error dialog and the two-button dialog, using a fixed tag per dialog
 * to find an existing instance so repeat calls don't stack copies. showErrorDialog and
 * closeErrorDialog share one tag, so they always act on the same fragment.
 */
package modern.payments.clientBle.presentation.util.extension

import androidx.fragment.app.FragmentManager
import modern.payments.clientBle.presentation.fragment.ClientBleErrorDialogFragment
import modern.payments.clientBle.presentation.fragment.ClientBleTwoButtonsDialogFragment
import modern.payments.clientBle.presentation.fragment.DialogType
import modern.payments.clientBle.presentation.model.TwoButtonsDialogModel
import modern.payments.clientBle.util.logging.LoggerFacade

internal fun FragmentManager.showErrorDialog(dialogType: DialogType) {
    val openedDialog = findFragmentByTag("ClientBleErrorDialogFragment").let {
        it as? ClientBleErrorDialogFragment
    }.also {
        LoggerFacade.log("showErrorDialog $dialogType when opened ${it?.dialogType}")
    }.let {
        // A found error dialog that isn't added is dismissed and treated as absent, so a new one
        // opens. An added dialog of any type is kept, and the new request is dropped.
        if (it?.isAdded == false) {
            it.dismissAllowingStateLoss()
            null
        } else {
            it
        }
    }

    if (openedDialog == null) {
        ClientBleErrorDialogFragment.getInstance(dialogType = dialogType)
            .show(this, "ClientBleErrorDialogFragment")
    }
}

internal fun FragmentManager.showTwoButtonsDialog(dialogModel: TwoButtonsDialogModel) {
    val openedDialog =
        findFragmentByTag("ClientBleTwoButtonsDialogFragment").let { it?.isVisible }
    // Only a visible instance blocks the call; a missing or hidden one leads to a new dialog.
    if (openedDialog == true) return

    ClientBleTwoButtonsDialogFragment.getInstance(dialogModel = dialogModel)
        .show(this, "ClientBleTwoButtonsDialogFragment")
}

/**
 * Dismisses only when the open dialog has the same type, so closing one error type never closes
 * another.
 */
internal fun FragmentManager.closeErrorDialog(dialogType: DialogType) {
    findFragmentByTag("ClientBleErrorDialogFragment").let {
        it as? ClientBleErrorDialogFragment
    }.also {
        LoggerFacade.log("closeErrorDialog $dialogType when opened ${it?.dialogType}")
    }.let { dialog ->
        dialog?.takeIf { it.dialogType == dialogType }
    }?.dismiss()
}
