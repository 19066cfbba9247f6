/*
 * Sets how list items are laid out: for each position it builds an ItemListLayoutConfig from
 * dimension resources and an ItemListCallbacks bound to this view.
 */
package com.pelsadex.playersdk.ui.screens.dynamiclists

import android.content.Context
import android.util.AttributeSet

import com.pelsadex.core.ui.dynamiclists.impl.common.ItemListModelRecyclerView
import com.pelsadex.playersdk.ui.R
import com.pelsadex.playersdk.ui.pkg.ItemListCallbacks
import com.pelsadex.playersdk.ui.pkg.ItemListLayoutConfig

open class SDKItemListModelRecyclerView : ItemListModelRecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Final, so subclasses such as the scroll-configurable list keep this layout. The resources
     * are read again on every call, so the values follow the current configuration.
     */
    final override fun createItemDecoration(position: Int): ItemListLayoutConfig {
        return ItemListLayoutConfig(
            position,
            resources.getDimensionPixelOffset(R.dimen.bigImageWidgetSpecification),
            resources.getDimensionPixelOffset(R.dimen.squareImageWidgetSpecification),
            resources.getDimensionPixelOffset(R.dimen.topImageWidgetTopPadding),
            resources.getDimensionPixelOffset(2131166786),
            ItemListCallbacks(this)
        )
    }
}
