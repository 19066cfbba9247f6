/*
 * View helpers for showing and hiding the soft keyboard, replacing a view in its parent, and
 * reading visibility names and window positions.
 */
package ru.melrano.sdakit.core.utils.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import ru.melrano.sdakit.core.utils.layoutInflater

fun View.closeKeyboard(context: Context? = this.context) {
    context?.let {
        (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(this.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
    }
}

fun View.showKeyboard(context: Context? = this.context) {
    context?.let {
        requestFocus()
        (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun View.replaceBy(view: View) {
    // A view whose parent is not a ViewGroup is left as it is. The replacement takes the same
    // index and, when present, the same layout params.
    val parent = parent as? ViewGroup ?: return
    val index = parent.indexOfChild(this)
    parent.removeViewInLayout(this)
    layoutParams?.let { layoutParam ->
        parent.addView(view, index, layoutParam)
    } ?: parent.addView(view, index)

    // A replacement with no id takes this view's id, so lookups by that id still find the view in
    // the same place.
    when (view.id) {
        View.NO_ID -> view.id = id
        else -> {}
    }
}

fun visibilityForLog(visibility: Int): String = when (visibility) {
    View.INVISIBLE -> "INVISIBLE"
    View.GONE -> "GONE"
    else -> "VISIBLE"
}

val View.visibilityForLog: String
    get() = visibilityForLog(this.visibility)

val View.layoutInflater: LayoutInflater
    get() = context.layoutInflater

/**
 * Coordinates are relative to the window, not the screen.
 */
val View.absoluteX: Int
    get() = IntArray(2).apply { getLocationInWindow(this) }.first()

val View.absoluteY: Int
    get() = IntArray(2).apply { getLocationInWindow(this) }[1]
