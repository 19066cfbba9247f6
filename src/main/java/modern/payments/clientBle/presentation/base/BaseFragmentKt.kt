@file:JvmName("BaseFragmentKt")

package modern.payments.clientBle.presentation.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import modern.payments.clientBle.R

internal fun View.showSwipeableSnackbar(text: String): Snackbar {
    // The text is left empty because the stock layout is replaced below. LENGTH_INDEFINITE keeps
    // the bar shown until the close button is pressed, it is swiped away, or dismiss is
    // called.
    val snackbar = Snackbar.make(
        /* view = */ this,
        /* text = */ "",
        /* duration = */ BaseTransientBottomBar.LENGTH_INDEFINITE,
    )
    snackbar.setAnchorView(this)
    val viewGroup = snackbar.view as ViewGroup
    // The stock background and padding are removed so client_ble_snackbar alone sets the look.
    viewGroup.background = null
    viewGroup.setPadding(0, 0, 0, 0)

    // attachToRoot is false, so the view is added explicitly after removeAllViews() clears the
    // default children.
    val container = LayoutInflater.from(context).inflate(
        R.layout.client_ble_snackbar,
        viewGroup,
        false,
    )

    container.requireViewById<TextView>(R.id.client_ble_cbs_title).text = text
    viewGroup.removeAllViews()
    viewGroup.addView(container)
    container.requireViewById<ImageButton>(R.id.client_ble_cbs_close).setOnClickListener {
        snackbar.dismiss()
    }

    // The behavior is assigned before show().
    val behavior = BaseTransientBottomBar.Behavior()
    behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_ANY)
    snackbar.behavior = behavior

    snackbar.show()
    return snackbar
}
