/*
 * Bottom sheet dialog that applies its own style and passes cancel and dismiss events on to its
 * parent fragment. The parent opts in by implementing BaseBottomDialogListener, whose methods all
 * have empty bodies, so it overrides only the ones it needs.
 */
package ru.melrano.sdakit.designsystem.dialogs

import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StyleRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.melrano.sdakit.designsystem.R

public abstract class BaseBottomSheetDialog(
    @StyleRes val style: Int = R.style.evlatix_companion_bottom_dialog
) : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before the dialog itself is built.
        setStyle(STYLE_NORMAL, style)
    }

    override fun onCancel(dialog: DialogInterface) {
        // If there is no parent or it does not implement the listener, the as? cast gives null and
        // nothing is notified.
        super.onCancel(dialog)
        (parentFragment as? BaseBottomDialogListener)?.onCancel()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment as? BaseBottomDialogListener)?.onDismiss()
    }

    public interface BaseBottomDialogListener {
        public fun onDismiss() {}
        public fun onCancel() {}
        public fun onDismiss(dispatcherKey: String) {}
        public fun onCancel(dispatcherKey: String) {}
    }
}
