/*
 * Frame layout base for list item views that hold a BlockItemListModel and run a one-time
 * initialize hook. The first of setListModel, bind or onAttachedToWindow to run sets the
 * initialized flag and calls initialize. Detaching never clears the flag, so reattaching does not
 * repeat initialize.
 */
package com.pelsadex.playersdk.core.event

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.util.EnumSet

abstract class BaseListModelFrameLayout<LM : ListModel?> : FrameLayout, ListModelView {
    @JvmField
    var listModel: BlockItemListModel? = null

    @JvmField
    var initialized: Boolean = false

    /**
     * Only this constructor calls initViews, and it runs before any subclass property initializers
     * have assigned their values.
     */
    public constructor(context: Context?) : super(context) {
        initViews(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    )

    /**
     * In edit mode children are silently dropped, so layout previews show none of them.
     */
    public final override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        var isViewEditMode = isInEditMode()
        if (!isViewEditMode) {
            super.addView(child, index, params)
        }
    }

    public override fun setListModel(listModel: BlockItemListModel?) {
        if (!initialized) {
            initialized = true
            initialize()
        }
        this.listModel = listModel
    }

    open fun initialize() {
    }

    abstract fun initViews(context: Context?)

    @Suppress("UNCHECKED_CAST")
    fun getListModel(): LM {
        return listModel as LM
    }

    public final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (initialized) {
            return
        }
        initialized = true
        initialize()
    }

    public final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Payloads are ignored, so this behaves exactly like setListModel.
     */
    public override fun bind(listModel: BlockItemListModel?, payloads: EnumSet<*>?) {
        if (!initialized) {
            initialized = true
            initialize()
        }
        this.listModel = listModel
    }
}
