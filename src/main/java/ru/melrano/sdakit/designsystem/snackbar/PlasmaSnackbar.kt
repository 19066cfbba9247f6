/*
 * Implements a snackbar on BaseTransientBottomBar whose content shows an optional icon, a text and
 * an optional action button. There is one make overload per parent type; each supplies a
 * LayoutParamsBuilder that turns the bar's default params into params for that parent. Initializer
 * inflates and fills the content, then calls the private constructor, which applies those params,
 * padding and the fade animation. If an anchor view is set before show(), the bar keeps a bottom
 * margin equal to the distance from the anchor's top to the parent's bottom. That margin is
 * recomputed on every anchor layout change while the bar is attached.
 */
package ru.melrano.sdakit.designsystem.snackbar

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import ru.melrano.sdakit.core.utils.dpToPixels
import ru.melrano.sdakit.designsystem.databinding.EvlatixViewPlasmaSnackbarBinding

/**
 * Snackbar в стиле Plasma.
 * Базируется на [BaseTransientBottomBar]
 * [PlasmaSnackbar]:
 * - показывает иконку и действие, только если они заданы
 * - позволяет устанавливать custom анкоры
 */
class PlasmaSnackbar private constructor(
    private val parent: ViewGroup,
    layoutParamsBuilder: LayoutParamsBuilder,
    content: View,
    callback: com.google.android.material.snackbar.ContentViewCallback
) : BaseTransientBottomBar<PlasmaSnackbar>(parent, content, callback) {

    /**
     * Both setAnchorView overloads write this field, and getAnchorView and show() read only it.
     */
    private var anchor: View? = null

    /**
     * view is the base class's wrapper around content; its current params go to the builder, which
     * decides the placement inside the given parent.
     */
    init {
        val layoutParams = view.layoutParams
        val params = layoutParamsBuilder.buildLayoutParams(layoutParams)
        view.layoutParams = params

        // The background is cleared and 16 dp padding is added on every side, and animationMode is
        // set to fade instead of slide.
        view.background = null
        val context = view.context
        val padding = context.dpToPixels(16)
        view.setPadding(
            padding, padding, padding, padding
        )

        animationMode = ANIMATION_MODE_FADE
    }

    /**
     * @return View, выступающий в качестве anchor для Snackbar, или null, если anchor не задан.
     */

    override fun getAnchorView(): View? {
        return anchor
    }

    /**
     * Устанавливает анкор для этого snackbar по id view внутри родителя
     */
    override fun setAnchorView(anchorViewId: Int): PlasmaSnackbar {
        // The lookup searches only inside parent. The check calls getAnchorView, which reads the
        // field just assigned, so an unknown id throws IllegalArgumentException with anchor left
        // null.
        anchor = parent.findViewById(anchorViewId)
        if (anchorView == null) {
            throw IllegalArgumentException("Unable to find anchor view with id: $anchorViewId")
        }
        return this
    }

    /**
     * Устанавливает анкор для этого snackbar
     */
    override fun setAnchorView(anchorView: View?): PlasmaSnackbar {
        anchor = anchorView
        return this
    }

    override fun show() {
        // With no anchor, show only delegates to the base class. With an anchor, the offset is set
        // once now, and a layout-change listener is kept on the anchor while the bar is in a
        // window, so moving or resizing the anchor recomputes it.
        anchor?.let {
            // set default bottom_margin for anchor view
            updateBottomOffset(this, it)
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    it.addOnLayoutChangeListener(updateOffsetListener)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    it.removeOnLayoutChangeListener(updateOffsetListener)
                }

                // The listener is stored in a field so that the same instance is removed on
                // detach; a fresh lambda would not match in removeOnLayoutChangeListener.
                private val updateOffsetListener =
                    View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                        updateBottomOffset(
                            this@PlasmaSnackbar,
                            it
                        )
                    }
            })
        }
        super.show()
    }

    /**
     * Рассчитывает, на сколько нужно сместить бар, чтобы он позиционировался над anchor view
     *
     * @param anchorView используется для определения отступа
     * @param parentView используется для расчета отступа
     * @return отступ снизу для анкора
     */
    private fun calculateBottomOffsetForAnchorView(anchorView: View, parentView: View): Int {
        // Example: the parent's top is at 100 px on screen and the parent is 800 px tall, and the
        // anchor's top is at 820 px, so the offset is (100 + 800) - 820 = 80 and the bar sits just
        // above the anchor. Screen coordinates are used, so the two views need not be siblings.
        val anchorViewLocation = IntArray(2)
        anchorView.getLocationOnScreen(anchorViewLocation)
        val anchorViewY = anchorViewLocation[1]

        val parentLocation = IntArray(2)
        parentView.getLocationOnScreen(parentLocation)
        val parentViewY = parentLocation[1]

        val height = parentView.height
        return (parentViewY + height) - anchorViewY
    }

    /**
     * Обновляет отступ снизу для закрепленной snackbar
     *
     * @param snackbar   used for updating layout params
     * @param anchorView used for calculating bottom offset
     */
    private fun updateBottomOffset(snackbar: PlasmaSnackbar, anchorView: View) {
        // The margin goes on the content, child 0 of the wrapper, not on the wrapper; reassigning
        // layoutParams makes the new margin take effect.
        val snackbarLayout = snackbar.view.getChildAt(0)
        val snackbarLayoutParams = snackbarLayout
            .layoutParams as ViewGroup.MarginLayoutParams
        snackbarLayoutParams.bottomMargin = snackbar
            .calculateBottomOffsetForAnchorView(anchorView, snackbar.parent)
        snackbarLayout.layoutParams = snackbarLayoutParams
    }

    companion object {

        const val LENGTH_LONG = BaseTransientBottomBar.LENGTH_LONG
        const val LENGTH_INDEFINITE = BaseTransientBottomBar.LENGTH_INDEFINITE
        const val LENGTH_SHORT = BaseTransientBottomBar.LENGTH_SHORT

        /**
         * Создает [PlasmaSnackbar], размещаемый снизу по центру [android.widget.FrameLayout]
         *
         * @param duration Длина отображения Snackbar
         */
        fun make(
            container: FrameLayout,
            text: CharSequence,
            @Duration duration: Int,
            icon: Drawable? = null,
            action: Action? = null
        ): PlasmaSnackbar {
            val layoutParamsBuilder = LayoutParamsBuilder { baseParams ->
                val params = FrameLayout.LayoutParams(baseParams)
                params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                params
            }
            val snackbar = Initializer.init(container, layoutParamsBuilder, icon, text, action)
            snackbar.setDuration(duration)
            return snackbar
        }

        /**
         * Создает [PlasmaSnackbar], привязанный к низу и краям ConstraintLayout
         *
         * @param duration Длина отображения Snackbar
         */
        fun make(
            container: ConstraintLayout,
            text: CharSequence,
            @Duration duration: Int,
            icon: Drawable? = null,
            action: Action? = null
        ): PlasmaSnackbar {
            val layoutParamsBuilder = LayoutParamsBuilder { baseParams ->
                val constraintLayoutParams =
                    ConstraintLayout.LayoutParams(baseParams)
                // MATCH_PARENT becomes MATCH_CONSTRAINT because a ConstraintLayout child sizes by
                // its constraints; with start and end tied to the parent, a full-width bar still
                // spans the parent.
                if (constraintLayoutParams.width == ConstraintLayout.LayoutParams.MATCH_PARENT) {
                    constraintLayoutParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                }
                if (constraintLayoutParams.height == ConstraintLayout.LayoutParams.MATCH_PARENT) {
                    constraintLayoutParams.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                }

                // Pins the bar to the parent's bottom, start and end; apply returns the params
                // object as the builder's result.
                constraintLayoutParams.apply {
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            val snackbar = Initializer.init(container, layoutParamsBuilder, icon, text, action)
            snackbar.setDuration(duration)
            return snackbar
        }

        /**
         * Создает [PlasmaSnackbar], размещаемый снизу по центру [androidx.coordinatorlayout.widget.CoordinatorLayout]
         */
        fun make(
            container: CoordinatorLayout,
            text: CharSequence,
            @Duration duration: Int,
            icon: Drawable? = null,
            action: Action? = null
        ): PlasmaSnackbar {
            val layoutParamsBuilder = LayoutParamsBuilder { baseParams ->
                val params = CoordinatorLayout.LayoutParams(baseParams)
                params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                params
            }
            val snackbar = Initializer.init(container, layoutParamsBuilder, icon, text, action)
            snackbar.setDuration(duration)
            return snackbar
        }
    }

    private fun interface LayoutParamsBuilder {
        fun buildLayoutParams(baseLayoutParams: ViewGroup.LayoutParams): ViewGroup.LayoutParams
    }

    private object Initializer {
        fun init(
            container: ViewGroup,
            layoutParamsBuilder: LayoutParamsBuilder,
            icon: Drawable?,
            text: CharSequence,
            action: Action?
        ): PlasmaSnackbar {
            // The binding is inflated with no parent, so its root has no layout params until
            // explicit MATCH_PARENT by WRAP_CONTENT params are set below.
            val inflater = LayoutInflater.from(container.context)
            val binding = EvlatixViewPlasmaSnackbarBinding.inflate(inflater)

            val iconView = binding.iconView
            val textView = binding.textView
            val actionView = binding.actionView

            if (icon != null) {
                iconView.setImageDrawable(icon)
            }

            // The icon and action views are visible only when their arguments are non-null. A
            // click on the action runs onClick and does not dismiss the bar.
            iconView.isVisible = icon != null
            textView.text = text

            if (action != null) {
                actionView.text = action.text
                actionView.setOnClickListener {
                    action.onClick()
                }

                actionView.isVisible = true
            } else {
                actionView.isVisible = false
            }


            binding.root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // Both callbacks are empty, so the content runs no animation of its own; only the
            // bar's fade is seen.
            val contentViewCallback = object : ContentViewCallback {
                override fun animateContentIn(delay: Int, duration: Int) {
                    // no-op
                }

                override fun animateContentOut(delay: Int, duration: Int) {
                    // no-op
                }
            }

            // The container becomes both the base class's parent and the search scope for
            // setAnchorView(Int).
            return PlasmaSnackbar(
                container,
                layoutParamsBuilder,
                binding.root,
                contentViewCallback
            )
        }
    }

    /**
     * Holds the label and click handler for the optional action button; onClick runs on every tap.
     */
    class Action(val text: String, val onClick: () -> Unit)

}
