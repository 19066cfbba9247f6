/*
 * Routes link taps in a TextView to a subclass's onLinkClick instead of the default handling. On
 * release, the URL of the first URLSpan under the finger is passed on, and other actions go to
 * LinkMovementMethod.
 */
package ru.selranex.dgismobile.gassdk.ui.utils

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

abstract class LinkMovementMethodInterceptor: LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        if (event?.action != MotionEvent.ACTION_UP || buffer == null) return super.onTouchEvent(widget, buffer, event)

        var x = event.x.toInt()
        var y = event.y.toInt()

        // Subtracting padding and adding scroll moves the point into layout coordinates.
        x -= widget!!.totalPaddingLeft
        y -= widget.totalPaddingTop

        x += widget.scrollX
        y += widget.scrollY

        val layout = widget.layout
        val line = layout.getLineForVertical(y)
        val off = layout.getOffsetForHorizontal(line, x.toFloat())

        val link = buffer.getSpans(off, off, URLSpan::class.java)!!
        if (link.isNotEmpty()) {
            onLinkClick(link[0].url)
        }
        // Every release is consumed, even when no link is hit.
        return true
    }

    abstract fun onLinkClick(url: String)
}
