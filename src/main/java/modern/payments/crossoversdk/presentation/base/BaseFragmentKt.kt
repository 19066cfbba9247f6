/*
 * Shows a snackbar anchored to the receiver view, with its stock content replaced by the
 * co_snackbar layout. That layout carries the given text and a close button that dismisses the
 * snackbar. The snackbar can be swiped away in any direction and is shown before it is returned.
 */
@file:JvmName("BaseFragmentKt")

package modern.payments.crossoversdk.presentation.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import modern.payments.crossoversdk.R

internal fun View.showSwipeableSnackbar(text: String): Snackbar {
    // The message is empty because the stock text view is removed below and the text goes into the
    // custom layout instead.
    return Snackbar.make(this, "", -2)
        .apply {
            setAnchorView(this@showSwipeableSnackbar)

            // Настройка кастомной вью
            val snackbarLayout = (view as ViewGroup).apply {
                // Clears the stock background and padding so only the custom layout's own styling
                // shows.
                background = null
                setPadding(0, 0, 0, 0)
            }

            val customView = LayoutInflater.from(this@showSwipeableSnackbar.context).inflate(
                R.layout.co_snackbar,
                snackbarLayout,
                false
            )
            customView.requireViewById<TextView>(R.id.co_snackbar_title).text = text
            customView.requireViewById<ImageButton>(R.id.co_snackbar_close)
                .setOnClickListener {
                    dismiss()
                }

            snackbarLayout.apply {
                removeAllViews()
                addView(customView)
            }

            // Настройка жеста смахивания
            behavior = BaseTransientBottomBar.Behavior().apply {
                setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_ANY)
            }

            // Анимация появления
            show()
        }
}
