/*
 * A grid list that owns its layout manager and item decoration, and keeps their span counts in
 * step. Both constructors do the same setup: a grid layout manager bound back to this view, a span
 * size lookup built from this view, fixed size, and a decoration from the subclass hook. Span
 * changes after that go through setSpanCount, which updates the stored count, the layout manager
 * and the decoration together.
 */
package com.pelsadex.core.ui.dynamiclists.impl.common

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.pelsadex.playersdk.core.event.BaseRecyclerView
import com.pelsadex.playersdk.core.event.ItemListModelAdapter
import com.pelsadex.playersdk.core.event.ItemListSpanSizeLookup
import com.pelsadex.playersdk.core.event.RecyclerCrashListener
import com.pelsadex.playersdk.ui.pkg.ItemListLayoutConfig

abstract class ItemListModelRecyclerView : BaseRecyclerView {

    private val disabledScrollLayoutManager by lazy { DisabledScrollLayoutManager(context) }

    /**
     * The starting span count; the layout manager and the decoration are both created with this
     * value in the constructors.
     */
    private var spanCount = 2

    private val layoutManager: ItemListModelGridLayoutManager
    private val itemDecoration: ItemListLayoutConfig

    /**
     * This is called from the constructors, so an implementation runs before the subclass's own
     * property initializers.
     */
    protected abstract fun createItemDecoration(spanModel: Int): ItemListLayoutConfig

    constructor(context: Context) : super(context) {
        layoutManager = ItemListModelGridLayoutManager(getContext(), spanCount, this)
        setLayoutManager(layoutManager)
        layoutManager.spanSizeLookup = ItemListSpanSizeLookup(this)
        setHasFixedSize(true)
        itemDecoration = createItemDecoration(spanCount)
        addItemDecoration(itemDecoration)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        layoutManager = ItemListModelGridLayoutManager(getContext(), spanCount, this)
        setLayoutManager(layoutManager)
        layoutManager.spanSizeLookup = ItemListSpanSizeLookup(this)
        setHasFixedSize(true)
        itemDecoration = createItemDecoration(spanCount)
        addItemDecoration(itemDecoration)
    }

    fun setSpanCount(spanCountNew: Int) {
        // Values below 1 and repeats are ignored; for example, 0 or the current count leaves all
        // three unchanged.
        if (spanCountNew != spanCount && spanCountNew >= 1) {
            spanCount = spanCountNew
            layoutManager.spanCount = spanCountNew
            itemDecoration.setSpanCount(spanCountNew)
        }
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        throw UnsupportedOperationException("unsupported")
    }

    fun setDebugCrashListener(@Suppress("UNUSED_PARAMETER") recyclerCrashListener: RecyclerCrashListener) = Unit

    override fun getAdapter(): ItemListModelAdapter? {
        // This returns null when no adapter is attached or when the attached one is not an
        // ItemListModelAdapter.
        return super.getAdapter() as? ItemListModelAdapter
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
