/*
 * Shows a Toast from any Activity, short by default.
 */
package ru.selranex.dgismobile.gassdk.ui.utils.extensions

import android.app.Activity
import android.widget.Toast

fun Activity.toast(
    str: String,
    duration: Int = Toast.LENGTH_SHORT
) {
    Toast.makeText(this, str, duration).show()
}
