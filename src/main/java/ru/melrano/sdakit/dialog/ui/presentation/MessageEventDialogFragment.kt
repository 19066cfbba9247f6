package ru.melrano.sdakit.dialog.ui.presentation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ru.selranex.dgismobile.R

/**
 * Tells the user that what a message asked to open could not be opened in the dialog window.
 */
class MessageEventDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.sdakit_dialog_message_event_cant_open)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        fun newInstance(): MessageEventDialogFragment = MessageEventDialogFragment()
    }
}
