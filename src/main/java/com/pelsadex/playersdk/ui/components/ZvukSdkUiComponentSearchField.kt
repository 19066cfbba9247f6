/*
 * Builds a horizontal search field from an inflated layout with a leading icon, an edit text and a
 * clear icon. At construction, styled attributes set compact mode, optional padding, an optional
 * maximum length and a hint. applyIconState pushes an icon state onto the leading icon and the
 * text's start offset, and resolveIconState picks a state from the text and compact mode. The text
 * watcher and focus listener sit on the inner edit text and are reinstalled on each attach.
 */
package com.pelsadex.playersdk.ui.components

import android.animation.AnimatorSet
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.view.isVisible

import com.pelsadex.playersdk.core.event.IndexedInitializer
import com.pelsadex.playersdk.ui.R
import com.pelsadex.playersdk.ui.pkg.SearchFieldDefaultLight
import com.pelsadex.playersdk.ui.pkg.SearchFieldIconState
import com.pelsadex.playersdk.ui.pkg.SearchFieldStateListener

import colors.resolveColor
import dimensions.ResourceInitializer
import views.applyIconSize
import views.setStartOffset
import watchers.SearchTextWatcher

class ZvukSdkUiComponentSearchField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val leftIcon: ImageView
    private val editText: EditText
    private val clearIcon: ImageView

    private var showAnimator: AnimatorSet? = null
    private var hideAnimator: AnimatorSet? = null

    private val lazyIconStateA: SearchFieldIconState by lazy(LazyThreadSafetyMode.NONE, SearchFieldInitializer(this, 7))
    private val lazyIconStateB: SearchFieldIconState by lazy(LazyThreadSafetyMode.NONE, SearchFieldInitializer(this, 11))
    private val lazyIconStateC: SearchFieldIconState by lazy(LazyThreadSafetyMode.NONE, SearchFieldInitializer(this, 12))
    private val lazyIconSize by lazy(LazyThreadSafetyMode.NONE, ResourceInitializer(this, 2131166803, 4))
    private val lazyIconPadding: Int by lazy(LazyThreadSafetyMode.NONE, ResourceInitializer(this, 2131166785, 2))

    /**
     * Reading lazyIconStateC here computes it during construction, before init assigns the views.
     */
    private var currentIconState: SearchFieldIconState = lazyIconStateC

    private var _stateListener: SearchFieldStateListener? = null

    private val searchTextWatcher = SearchTextWatcher(this, 2)

    private var focusChangeListener: View.OnFocusChangeListener? = null

    var searchEnabled: Boolean = true

    /**
     * A change swaps only non-DefaultLight states, to A when compact and to C otherwise. Assigning
     * the current value does nothing.
     */
    private var compact: Boolean = false
        set(value) {
            if (field != value) {
                field = value

                if (currentIconState !is SearchFieldDefaultLight) {
                    applyIconState(if (value) lazyIconStateA else lazyIconStateC)

                    // Padding is set here as well, so it still applies when applyIconState
                    // returned early because the state was already current.
                    val padding = currentIconState.iconPadding
                    leftIcon.setPadding(padding, padding, padding, padding)
                }
            }
        }

    init {
        // These are lazy, so the dimensions are read only if the attribute at index 4 is true.
        val verticalPadding: Int by lazy(LazyThreadSafetyMode.NONE, ResourceInitializer(this, 2131166775, 2))
        val horizontalPadding: Int by lazy(LazyThreadSafetyMode.NONE, ResourceInitializer(this, 2131166781, 2))

        val view = LayoutInflater.from(context).inflate(2131624477, this)
        leftIcon = view.findViewById(2131427394)
        editText = view.findViewById(2131427910)
        clearIcon = view.findViewById(2131428021)
        val wrapper: FrameLayout = view.findViewById(2131427831)

        val array = context.obtainStyledAttributes(attrs, R.styleable.ZvukSdkUiComponentSearchField, 0, 0)
        // This must follow the findViewById calls, because the setter may call applyIconState,
        // which touches leftIcon.
        compact = array.getBoolean(5, false)
        array.getBoolean(2, false)
        if (array.getBoolean(4, false)) {
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }

        // the max length attribute is optional
        val maxLength: Int? = try {
            // A missing attribute is turned into an exception and caught, which leaves maxLength
            // null so no filter is added.
            if (!array.hasValue(1)) {
                throw IllegalArgumentException("Attribute not defined in set.")
            }
            array.getInt(1, 0)
        } catch (e: IllegalArgumentException) {
            null
        }
        if (maxLength != null) {
            // Appends to the filters the layout already set rather than replacing them. For
            // example, a value of 40 caps input at 40 characters.
            editText.filters = editText.filters + arrayOf(InputFilter.LengthFilter(maxLength))
        }

        array.getString(0)?.let { editText.hint = it }
        // Recycled only after every attribute read, because a recycled TypedArray must not be
        // used.
        array.recycle()

        applyIconSize(editText, getIconDimension(true))
        orientation = HORIZONTAL
    }

    /**
     * Each animator and interpolator is built by its initializer with a distinct index, only on
     * first read. NONE mode adds no locking, so use them from one thread.
     */
    private val showAlphaAnimator by lazy(LazyThreadSafetyMode.NONE, SearchFieldInitializer(this, 0))
    private val showScaleAnimator by lazy(LazyThreadSafetyMode.NONE, SearchFieldInitializer(this, 1))
    private val hideAlphaAnimator by lazy(LazyThreadSafetyMode.NONE, SearchFieldInitializer(this, 2))
    private val hideScaleAnimator by lazy(LazyThreadSafetyMode.NONE, SearchFieldInitializer(this, 3))
    private val clearIconShowAnimator by lazy(LazyThreadSafetyMode.NONE, SearchFieldInitializer(this, 4))
    private val clearIconHideAnimator by lazy(LazyThreadSafetyMode.NONE, SearchFieldInitializer(this, 5))
    private val iconTranslationAnimator by lazy(LazyThreadSafetyMode.NONE, SearchFieldInitializer(this, 6))
    private val layoutChangeAnimator by lazy(LazyThreadSafetyMode.NONE, SearchFieldInitializer(this, 8))
    private val appearAnimator by lazy(LazyThreadSafetyMode.NONE, SearchFieldInitializer(this, 9))
    private val disappearAnimator by lazy(LazyThreadSafetyMode.NONE, SearchFieldInitializer(this, 10))
    private val imageAlphaInterpolator by lazy(LazyThreadSafetyMode.NONE, IndexedInitializer(9))
    private val imageTranslateInterpolator by lazy(LazyThreadSafetyMode.NONE, IndexedInitializer(10))

    fun applyIconState(shownIcon: SearchFieldIconState) {
        // An equal state returns at once, so the icon is not reapplied for the same state.
        if (currentIconState == shownIcon) return
        currentIconState = shownIcon

        // an icon resource of 0 means there is no icon to show
        val isIconVisible = shownIcon.iconRes != 0

        // Only DefaultLight states get a start offset of lazyIconPadding; all others get 0.
        if (currentIconState is SearchFieldDefaultLight) {
            setStartOffset(leftIcon, lazyIconPadding)
        } else {
            setStartOffset(leftIcon, 0)
        }

        // An iconRes of 0 hides the icon with alpha 0 and GONE; any other value shows it fully
        // opaque.
        leftIcon.alpha = if (isIconVisible) 1f else 0f
        leftIcon.isVisible = isIconVisible

        leftIcon.setImageResource(shownIcon.iconRes)
        // A null iconColorRes clears any earlier tint instead of keeping it.
        leftIcon.imageTintList = shownIcon.iconColorRes?.let { r ->
            ColorStateList.valueOf(
                r.resolveColor(context)
            )
        }
        leftIcon.setOnClickListener(shownIcon.iconOnClickListener)

        val padding = currentIconState.iconPadding
        leftIcon.setPadding(padding, padding, padding, padding)

        // The text's start offset depends on whether the icon shows, with one dimension for a
        // hidden icon and another for a visible one.
        val paddingStart = resources.getDimensionPixelSize(
            when {
                !isIconVisible -> 2131166813
                else -> 2131166804
            }
        )
        setStartOffset(editText, paddingStart)
    }

    fun getIconDimension(large: Boolean): Int =
        resources.getDimensionPixelSize(if (large) 2131166801 else 2131166775)

    /**
     * Text wins over mode: with "ab" typed, B is returned even in compact mode. Empty text gives A
     * when compact and C otherwise.
     */
    fun resolveIconState(editable: Editable): SearchFieldIconState =
        when {
            editable.length > 0 -> lazyIconStateB
            compact -> lazyIconStateA
            else -> lazyIconStateC
        }

    /**
     * Clears only the edit text's focus; the superclass method is not called.
     */
    override fun clearFocus() {
        editText.clearFocus()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Removing before adding keeps a single watcher across repeated attach cycles.
        editText.removeTextChangedListener(searchTextWatcher)
        editText.addTextChangedListener(searchTextWatcher)
        // Goes through the override below, which installs this field's own focus listener around
        // the last given one.
        setOnFocusChangeListener(focusChangeListener)
    }

    /**
     * super is not called, so the listener never sits on this layout itself. It is stored for
     * re-attach and wrapped in SearchFieldFocusChangeListener on the edit text.
     */
    override fun setOnFocusChangeListener(l: View.OnFocusChangeListener?) {
        focusChangeListener = l
        editText.onFocusChangeListener = SearchFieldFocusChangeListener(l, this)
    }
}
