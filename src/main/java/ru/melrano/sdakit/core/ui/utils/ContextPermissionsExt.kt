package ru.melrano.sdakit.core.ui.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog

import ru.melrano.sdakit.designsystem.R

/**
 * Shows a dialog explaining to the user what to do if they don't allow the application
 * to use the recording device.
 */
fun Activity.showRecordAudioPermissionNeverAskAgainMessage(@StyleRes themeResId: Int = 0) {
    // A theme resource of 0 makes the dialog use the activity's default alert dialog theme.
    AlertDialog.Builder(this,themeResId)
        .setTitle(R.string.assistant_permission_never_ask_again_dialog_title)
        .setMessage(R.string.assistant_permission_never_ask_again_dialog_message_record_audio)
        .setPositiveButton(R.string.assistant_permission_never_ask_again_dialog_open_settings) { di, _ ->
            val myAppSettings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The settings screen finds this app through a "package:" URI built from the
                // activity's package name.
                data = Uri.fromParts("package", packageName, "")
            }
            startActivity(myAppSettings)
            // The dialog is dismissed after launching settings, so it is gone when the user comes
            // back.
            di.dismiss()
        }
        .create()
        .show()
}
