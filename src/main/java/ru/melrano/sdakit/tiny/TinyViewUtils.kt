package ru.melrano.sdakit.tiny

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.StaticLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import ru.melrano.sdakit.core.utils.attrColor
import ru.melrano.sdakit.core.utils.getAttrResId

/** Makes a `when` used as a statement check all its branches. */
internal val <T> T.exhaustive: T get() = this

internal fun Context.getColorFromAttr(@AttrRes attr: Int): Int = attrColor(attr)

/** The drawable the theme gives for [attr], or null when the theme gives none. */
internal fun Context.getDrawableFromAttr(@AttrRes attr: Int): Drawable? =
    getAttrResId(attr).takeIf { it != 0 }?.let { ContextCompat.getDrawable(this, it) }

/** Lines [text] takes at the view's current width and paint; 0 before the view is laid out. */
internal fun TextView.calculateLineCount(text: CharSequence): Int {
    val width = width - paddingLeft - paddingRight
    if (width <= 0) return 0
    return StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
        .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        .setIncludePad(includeFontPadding)
        .build()
        .lineCount
}

/** Drops what the user typed into the query field. */
internal fun AssistantTinyQueryTextView.clearQueryText() {
    text = ""
}

/** An event stream that never suspends its sender: a slow collector gets the latest event. */
internal fun <T> createEventFlow(): MutableSharedFlow<T> =
    MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST)

internal object ChannelFactory {
    fun <T> create(): MutableSharedFlow<T> = createEventFlow()
}

internal object Debouncer {
    @OptIn(kotlinx.coroutines.FlowPreview::class)
    fun <T> debounce(source: Flow<T>, timeoutMillis: Long): Flow<T> = source.debounce(timeoutMillis)
}

/** An Rx stream as a flow: subscribed while collected, disposed when the collector stops. */
internal fun <T> Observable<out T>.asFlow(): Flow<T> = callbackFlow {
    val disposable = subscribe({ trySend(it) }, { close(it) }, { close() })
    awaitClose { disposable.dispose() }
}

internal object TextFlows {
    fun <T> asFlow(source: Observable<out T>): Flow<T> = source.asFlow()
}

internal object StringConverter {
    fun str(text: CharSequence?): String = text?.toString() ?: ""
}

/**
 * Runs a section's end action when its show animation is over; sections appear at once, so the
 * action runs at once.
 */
internal class SectionAnimator private constructor() {

    fun start(onEnd: () -> Unit) {
        onEnd()
    }

    object Factory {
        fun create(): SectionAnimator = SectionAnimator()
    }
}
