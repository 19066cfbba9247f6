/*
 * Inflates its layout into itself at construction. Its views, flags, inflater and adapter are lazy
 * properties that are resolved on first read.
 */
package com.pelsadex.playersdk.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import initialization.ContextInitializer

class ZvukSdkUiComponentContentList @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var currentPosition: Int? = null

    /**
     * Each delegate passes this view and its own index to ContentListInitializer, and nothing runs
     * until first access, after init has inflated the layout. NONE mode adds no locking, so reads
     * must stay on one thread.
     */
    private val recyclerView by lazy(LazyThreadSafetyMode.NONE, ContentListInitializer(this, 0))
    private val titleTextView by lazy(LazyThreadSafetyMode.NONE, ContentListInitializer(this, 1))
    private val subtitleTextView by lazy(LazyThreadSafetyMode.NONE, ContentListInitializer(this, 2))

    private val showSubtitle by lazy(LazyThreadSafetyMode.NONE, ContentListInitializer(this, 3))
    private val showTitle by lazy(LazyThreadSafetyMode.NONE, ContentListInitializer(this, 4))
    private val horizontalList by lazy(LazyThreadSafetyMode.NONE, ContentListInitializer(this, 5))

    private val emptyView by lazy(LazyThreadSafetyMode.NONE, ContentListInitializer(this, 6))
    private val inflater by lazy(LazyThreadSafetyMode.NONE, ContextInitializer(context, 5))
    private val adapter by lazy(LazyThreadSafetyMode.NONE, ContentListInitializer(this, 7))

    init {
        LayoutInflater.from(context).inflate(2131624476, this, true)
    }
}
