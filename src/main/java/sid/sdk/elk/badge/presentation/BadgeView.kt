/*
 * Wraps BadgeElement in a FrameLayout for View-based layouts. init registers the context with
 * SIDContext and adds a single ComposeView that draws Renderer. A Compose state flag tracks view
 * and window visibility, so the badge leaves composition when either becomes GONE and returns when
 * visible again. The composition is disposed when the view tree's lifecycle is destroyed.
 */
package sid.sdk.elk.badge.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import sid.sdk.elk.di.SIDContext

/**
 * Бейдж виджета SID в виде View.
 * @property visible отслеживает видимость View
 */
class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Being Compose state, writes from the visibility callbacks recompose Renderer.
     */
    private val visible = mutableStateOf(true)

    init {
        SIDContext.register { context }
        visible.value = visibility == View.VISIBLE
        composeView()
    }

    @Composable
    fun Renderer() {
        // If no activity is found for the context, nothing is rendered.
        SIDContext.findActivity(context)?.let {
            if (visible.value) BadgeElement(
                activity = { it },
                modifier = Modifier.wrapContentSize(),
                sAGState = -128
            )
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // INVISIBLE still counts as shown, keeping the badge composed; only GONE yields false,
        // e.g. setVisibility(GONE) removes BadgeElement.
        visible.value = ((visibility == View.VISIBLE || visibility == View.INVISIBLE))
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Same rule as above, applied to the window's visibility.
        visible.value = (visibility == View.VISIBLE || visibility == View.INVISIBLE)
    }

    private fun composeView() {
        // Clearing children first keeps exactly one ComposeView inside the layout.
        removeAllViews()
        ComposeView(context)
            .apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent { Renderer() }
            }
            .also { addView(it) }
    }
}
