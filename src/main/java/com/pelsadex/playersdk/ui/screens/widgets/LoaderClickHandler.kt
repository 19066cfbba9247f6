package com.pelsadex.playersdk.ui.screens.widgets

import android.view.View

/** A button of the loader's error state: 0 is retry, any other action the secondary one. */
class LoaderClickHandler(private val widget: LoaderSdkWidget, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val listener = widget.listener ?: return
        if (action == 0) listener.onRetryClicked() else listener.onSecondaryClicked()
    }
}
