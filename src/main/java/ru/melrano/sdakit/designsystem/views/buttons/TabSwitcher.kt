/*
 * Shows up to four tabs from a ViewState in four TextViews taken from the inflated binding (first
 * to fourth), and hides any slot that has no tab. Assigning viewState is the only render path. The
 * setter skips equal states, sets the container background, starts a bounds transition, then
 * restyles each slot and binds its title, drawable, selection and click handler. A click or
 * selectTab copies the state with a new selectedTab, which goes back through the setter to redraw.
 * Only a click calls the tab's listener, and tabs past the fourth are never shown.
 */
package ru.melrano.sdakit.designsystem.views.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import kotlin.math.roundToInt
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.designsystem.databinding.EvlatixViewTabSwitcherBinding

/**
 * Tab customizable view
 */
public class TabSwitcher : ConstraintLayout {

    /**
     * Inflating with this as the parent attaches the four tab views as children when the view is
     * built.
     */
    private val binding = EvlatixViewTabSwitcherBinding.inflate(LayoutInflater.from(context), this)

    @JvmOverloads
    public constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    /**
     * Current tab switcher view state
     */
    public var viewState: ViewState = ViewState(emptyList(), null)
        set(value) {
            // Equality is data-class equality, which includes each Tab's listener lambda. Tabs
            // with the same title but different lambda instances therefore count as a change and
            // cause a redraw.
            if (field == value) return
            setBackground(value.style.hasBackground)

            // The field must be stored before rendering, because renderTab reads
            // viewState.selectedTab to set isSelected.
            field = value
            // Animates the child size and position changes caused by the width, visibility and
            // padding updates below.
            TransitionManager.beginDelayedTransition(this, ChangeBounds())
            with(binding) {
                // Slot index maps to the tabs list, and getOrNull gives null past its end. With
                // two tabs, the third and fourth slots get null and are hidden.
                arrayOf(first, second, third, fourth).forEachIndexed { index, tab ->
                    tab.setWrapContent(value.style.autoWidth)
                    tab.setAppearance(value.style.apperance)
                    tab.renderTab(value.tabs.getOrNull(index))
                }
            }
        }

    private fun TextView.renderTab(tab: Tab?) {
        text = tab?.title ?: ""
        tab?.let { currentTab ->
            visibility = if (currentTab.title.isBlank() && currentTab.drawable == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // Selection is compared by equality, so two equal tabs in the list would both show as
            // selected.
            isSelected = currentTab == viewState.selectedTab
            setOnClickListener { onTabSelected(currentTab) }
            setDrawableStart(currentTab.drawable)
        } ?: run {
            visibility = View.GONE
            isSelected = false
            setOnClickListener(null)
            resetCompoundDrawable()
        }
    }

    private fun TextView.resetCompoundDrawable() {
        setCompoundDrawables(null, null, null, null)
    }

    private fun onTabSelected(selectedTab: Tab) {
        // Clicking the tab that is already selected does nothing, and its listener is not called.
        if (viewState.selectedTab == selectedTab) return
        viewState = viewState.copy(
            selectedTab = selectedTab
        )
        // The listener runs after the new state has been rendered, so the view already shows the
        // new selection during the callback.
        selectedTab.listener.invoke()
    }

    /**
     * One single tab
     *
     * @param title displayed text
     * @param drawable optional drawable
     * @param listener on tab select callback
     */
    public data class Tab(
        val title: String,
        @DrawableRes val drawable: Int = 0,
        val listener: () -> Unit
    )

    /**
     * State of view
     *
     * @param tabs list of tabs
     * @param selectedTab current selected tab
     */
    public data class ViewState(
        val tabs: List<Tab>,
        val selectedTab: Tab?,
        val style: Style = Style()
    )

    /**
     * Styles for view
     *
     * @param hasBackground enable background, true by default
     * @param autoWidth tab width sizing behaviour, true for autoSize, false for equal width for all tabs
     * @param apperance appearance parameters
     */
    public data class Style(
        val hasBackground: Boolean = true,
        val autoWidth: Boolean = false,
        val apperance: Appearance = Appearance.Small()
    )

    /**
     * Apperance method parameters
     *
     * @param paddingRes padding dimension resource id
     * @param textAppearanceRes textAppearance style resource id
     */
    public sealed class Appearance {
        public abstract val paddingRes: Int
        public abstract val textAppearanceRes: Int

        /**
         * Small Tab appearance
         */
        public data class Small(
            @DimenRes override val paddingRes: Int = R.dimen.evlatix_spacer_5x,
            @StyleRes override val textAppearanceRes: Int = R.style.evlatix_footnote_1_default,
        ) : Appearance()

        /**
         * Medium Tab appearance
         */
        public data class Medium(
            @DimenRes override val paddingRes: Int = R.dimen.evlatix_spacer_6x,
            @StyleRes override val textAppearanceRes: Int = R.style.evlatix_footnote_1_default,
        ) : Appearance()

        /**
         * Large Tab appearance
         */
        public data class Large(
            @DimenRes override val paddingRes: Int = R.dimen.evlatix_spacer_7x,
            @StyleRes override val textAppearanceRes: Int = R.style.evlatix_body_1_default,
        ) : Appearance()
    }

    /**
     * Function to adjust view's width
     *
     * @param shouldWrapContent if true wrap views content, otherwise width matches constraints
     */
    private fun TextView.setWrapContent(shouldWrapContent: Boolean) {
        val width = if (shouldWrapContent) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            // MATCH_CONSTRAINT lets the layout's constraints size the tab instead of its content.
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        }
        // The cast expects ConstraintLayout params, which the tabs get from being inflated into
        // this ConstraintLayout. Reassigning the params requests a new layout so the width takes
        // effect.
        val frameLayoutParams = layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = width
        this.layoutParams = frameLayoutParams
        this.setBackgroundResource(
            if (shouldWrapContent) {
                R.drawable.evlatix_background_tab_switcher_auto
            } else {
                R.drawable.evlatix_background_tab_switcher_resizable
            }
        )
    }

    private fun TextView.setAppearance(appearance: Appearance) {
        // getDimension returns pixels as a float; it is rounded and used for all four sides.
        val padding = resources.getDimension(appearance.paddingRes).roundToInt()
        setPadding(padding, padding, padding, padding)
        TextViewCompat.setTextAppearance(this, appearance.textAppearanceRes)
    }

    private fun setBackground(hasBackground: Boolean) {
        if (hasBackground) {
            setBackgroundResource(R.drawable.evlatix_background_liquid_10_radius_12)
        } else {
            setBackgroundColor(ContextCompat.getColor(context, R.color.evlatix_color_solid_transparent))
        }
    }

    private fun TextView.setDrawableStart(@DrawableRes drawableResId: Int) {
        if (drawableResId != 0) {
            // Relative start is the left side in left-to-right layouts and the right side in
            // right-to-left ones. The drawable keeps its intrinsic size.
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                context.getDrawable(drawableResId),
                null,
                null,
                null
            )
        } else {
            resetCompoundDrawable()
        }
    }

    /**
     * Select tab by its instance
     *
     * @param selectedTab reference to Tab class instance
     */
    public fun selectTab(selectedTab: Tab) {
        // Unlike a click, this never calls the tab's listener. A tab that is not in the list
        // leaves no slot selected.
        viewState = viewState.copy(selectedTab = selectedTab)
    }

}
