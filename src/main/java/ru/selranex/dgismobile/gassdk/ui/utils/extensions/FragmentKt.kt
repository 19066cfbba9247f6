/*
 * Extension helpers let a fragment hide or show the soft keyboard through its host activity's
 * focused view, or show a toast.
 */
@file:JvmName("FragmentKt")

package ru.selranex.dgismobile.gassdk.ui.utils.extensions

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.fragment.app.Fragment

/**
 * Скрывает экранную клавиатуру
 *
 * @receiver [Fragment]
 */
fun Fragment.hideKeyboard() {
    val activity = activity ?: return
    // The focused view supplies the window token, so when nothing has focus the keyboard is left
    // as it is.
    activity.currentFocus?.let {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(it.windowToken, 0)
    }
}

/**
 * Отображает экранную клавиатуру
 *
 * @receiver [Fragment]
 */
fun Fragment.showKeyboard() {
    val activity = activity ?: return
    activity.currentFocus?.let {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
    }
}

/** Показать тост с сообщением */
fun Fragment.toast(str: String, duration: Int = Toast.LENGTH_SHORT) {
    // requireContext throws if the fragment is not attached, unlike the keyboard helpers, which
    // return quietly.
    Toast.makeText(requireContext(), str, duration).show()
}
