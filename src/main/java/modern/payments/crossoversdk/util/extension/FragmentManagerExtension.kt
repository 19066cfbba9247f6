/*
 * Extensions on FragmentManager: one turns back-stack change callbacks into a Flow, and two show a
 * dialog by tag but return early when a fragment with that tag is already visible, so repeated
 * calls do not stack duplicate dialogs.
 */
package modern.payments.crossoversdk.util.extension

import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import modern.payments.crossoversdk.presentation.base.BaseEdgeToEdgeBottomSheetDialogFragment
import modern.payments.crossoversdk.presentation.fragment.TwoButtonsDialogFragment
import modern.payments.crossoversdk.presentation.model.TwoButtonsDialogModel

internal fun FragmentManager.backStackChangesAsFlow(): Flow<Unit> = callbackFlow {
        // trySend drops the signal instead of suspending if the channel cannot take it, and each
        // emission is Unit, carrying no back-stack details.
        val backStackChangeListener = FragmentManager.OnBackStackChangedListener { trySend(Unit) }
        addOnBackStackChangedListener(backStackChangeListener)

        // Unregisters the listener when collection stops, so the FragmentManager no longer calls
        // into a closed flow.
        awaitClose { removeOnBackStackChangedListener(backStackChangeListener) }
    }

/**
 * Показывает [BottomSheetDialogFragment]
 *
 * @param fragment [BottomSheetDialogFragment] к показыванию
 */
inline fun <reified T : BaseEdgeToEdgeBottomSheetDialogFragment<*>> FragmentManager.showBottomSheetDialog(
    fragment: T, tag: String
) {
    val existingModal = findFragmentByTag(tag)
    if (existingModal?.isVisible == true) {
        //запрет на создание нового BottomSheetDialogFragment, если уже есть видимый диалог
        return
    }

    fragment.show(this, tag)
}

internal fun FragmentManager.showTwoButtonsDialog(dialogModel: TwoButtonsDialogModel) {
    // This hard-coded tag must match the one passed to show below.
    val existingModal = findFragmentByTag("TwoButtonsDialogFragment")
    if (existingModal?.isVisible == true) {
        //запрет на создание нового [BottomSheetDialogFragment], если уже есть видимый диалог
        return
    }

    TwoButtonsDialogFragment.getInstance(dialogModel)
        .show(this, "TwoButtonsDialogFragment")
}
