/*
 * Decodes Base64 text as UTF-8, for a string resource shown in a TextView, a string resource read
 * from a Context, or any String.
 */
package ru.selranex.dgismobile.gassdk.ui.utils.extensions

import android.content.Context
import android.util.Base64
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * The resource text is decoded with Base64.DEFAULT before it is shown, so the resource must hold
 * Base64 and not readable text.
 */
fun TextView.setBase64Text(@StringRes resId: Int) {
    text = Base64.decode(context.resources.getString(resId).encodeToByteArray(), Base64.DEFAULT).toString(Charsets.UTF_8)
}

fun String.decodeBase64Text() = android.util.Base64.decode(encodeToByteArray(), android.util.Base64.DEFAULT).toString(Charsets.UTF_8)

fun Context.getBase64Text(@StringRes resId: Int) =
    Base64.decode(resources.getString(resId).encodeToByteArray(), Base64.DEFAULT).toString(Charsets.UTF_8)
