/*
 * Delegate factories for view bindings. The Activity, View and ViewGroup versions return a lazy
 * value that inflates the binding on first access; the Fragment version passes the factory to
 * FragmentViewBindingDelegate.
 */
package ru.melrano.sdakit.core.utils.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * LazyThreadSafetyMode.NONE skips locking, so the first read must come from a single thread.
 */
fun <T : ViewBinding> Activity.viewBinding(
    bindingInflater: (LayoutInflater) -> T
) = lazy(LazyThreadSafetyMode.NONE) {
    bindingInflater.invoke(layoutInflater)
}

fun <T : ViewBinding> View.viewBinding(
    parent: ViewGroup,
    bindingInflater: (LayoutInflater, ViewGroup) -> T
) = lazy(LazyThreadSafetyMode.NONE) {
    bindingInflater.invoke(LayoutInflater.from(context), parent)
}

fun <T : ViewBinding> ViewGroup.viewBinding(
    parent: ViewGroup,
    attachToParent: Boolean,
    bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> T
) = lazy(LazyThreadSafetyMode.NONE) {
    bindingInflater.invoke(LayoutInflater.from(context), parent, attachToParent)
}

fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (View) -> T
): FragmentViewBindingDelegate<T> {
    return FragmentViewBindingDelegate(this, viewBindingFactory)
}
