package sid.sdk.elk.presentation.container

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import ru.selranex.dgismobile.R
import sid.sdk.elk.di.SIDContext
import sid.sdk.elk.init.SIDELK
import sid.sdk.elk.presentation.container.models.ELKContainerParameters
import sid.sdk.elk.utils.events.ELKEvents
import sid.sdk.global.models.SIDDimensionsELK
import sid.sdk.global.models.SIDErrorTypesELK

/**
 * Android View wrapper for the ELK container, allowing it to be used inside XML layouts.
 */
public class ELKContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The name of the ELK container.
     */
    private val containerName = mutableStateOf<String?>(null)

    /**
     * The version of the ELK container.
     */
    private val containerVersion = mutableStateOf<Int?>(null)

    /**
     * The dimensions configuration for the ELK container. When set, it is used instead of
     * [horizontalPadding], [minimalLoaderHeight] and [spaceUserInfoMini].
     */
    private val dimensions = mutableStateOf<SIDDimensionsELK?>(null)

    /**
     * The horizontal padding for the ELK container, used if dimensions are not set.
     */
    private val horizontalPadding = mutableStateOf<Int?>(null)

    /**
     * The minimal loader height for the ELK container, used if dimensions are not set.
     */
    private val minimalLoaderHeight = mutableStateOf<Int?>(null)

    /**
     * The spaceUserInfoMini value for the ELK container, used if dimensions are not set.
     */
    private val spaceUserInfoMini = mutableStateOf<Int?>(null)

    /**
     * A flag to determine if the content size changes should be animated.
     */
    private val isAnimateContentSize = mutableStateOf(false)

    /**
     * A callback to handle events emitted by the ELK container.
     */
    private val containerEvents = mutableStateOf<(ELKEvents) -> Unit>({})

    /**
     * A flag reflecting the actual visibility of the View. Updated on window visibility change.
     */
    private val visible = mutableStateOf(true)

    /**
     * The current error state of the ELK container.
     */
    private val errorType = mutableStateOf(SIDErrorTypesELK.NONE)

    init {
        SIDContext.register { context }

        val typedArray = context.obtainStyledAttributes(
            /* set = */ attrs,
            /* attrs = */ R.styleable.ELKContainerView,
            /* defStyleAttr = */ 0,
            /* defStyleRes = */ 0
        )

        containerName.value = typedArray.getString(
            /* index = */ R.styleable.ELKContainerView_containerName
        )

        // -1 is the default for a missing attribute, so an absent value and any negative value
        // both end as null. For example, 12 stays 12 and -5 becomes null. The three attributes
        // below follow the same rule.
        containerVersion.value = typedArray
            .getInt(R.styleable.ELKContainerView_containerVersion, -1)
            .takeIf { it != -1 }
            ?.takeIf { it >= 0 } // Version must be a non-negative integer or null

        horizontalPadding.value = typedArray
            .getInt(R.styleable.ELKContainerView_horizontalPadding, -1)
            .takeIf { it != -1 }
            ?.takeIf { it >= 0 } // horizontalPadding must be a non-negative integer or null

        spaceUserInfoMini.value = typedArray
            .getInt(R.styleable.ELKContainerView_spaceUserInfoMini, -1)
            .takeIf { it != -1 }
            ?.takeIf { it >= 0 } // spaceUserInfoMini must be a non-negative integer or null

        minimalLoaderHeight.value = typedArray
            .getInt(R.styleable.ELKContainerView_elkMinimalLoaderContainerHeight, -1)
            .takeIf { it != -1 }
            ?.takeIf { it >= 0 } // minimalLoaderHeight must be a non-negative integer or null

        // When the attribute is absent, the default is the field's initial value, false.
        isAnimateContentSize.value = typedArray.getBoolean(
            /* index = */ R.styleable.ELKContainerView_isAnimateContentSize,
            /* defValue = */ isAnimateContentSize.value
        )
        // The initial value comes from the View's own visibility, where only VISIBLE counts. It is
        // overwritten once the window reports its visibility.
        visible.value = visibility == View.VISIBLE

        // Recycled only after every attribute has been read, since the array must not be read
        // after this call.
        typedArray.recycle()
        // Content is composed at construction, so the XML configuration applies before any setter
        // is called.
        rebuildContent()
    }

    /**
     * Updates the visibility state.
     *
     * @param visibility New visibility state of the container.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Unlike init, INVISIBLE also counts as visible here, so only GONE removes the
        // ELKContainer from composition.
        this.visible.value = visibility == View.VISIBLE || visibility == View.INVISIBLE
    }

    /**
     * Sets a new `containerName`. Triggers content rebuild.
     *
     * @param containerName A new name.
     */
    public fun setContainerName(containerName: String) {
        // Setting the same name again returns early and avoids recreating the ComposeView.
        if (this.containerName.value == containerName) return
        this.containerName.value = containerName
        rebuildContent()
    }

    /**
     * Sets a new `containerVersion`. Triggers content rebuild.
     *
     * @param containerVersion A new version.
     */
    public fun setContainerVersion(containerVersion: Int) {
        if (this.containerVersion.value == containerVersion) return
        this.containerVersion.value = containerVersion
        rebuildContent()
    }

    /**
     * Sets a new `dimensions`. Triggers content rebuild.
     *
     * @param dimensions A new dimensions.
     */
    public fun setDimensions(dimensions: SIDDimensionsELK) {
        if (this.dimensions.value == dimensions) return
        this.dimensions.value = dimensions
        rebuildContent()
    }

    /**
     * Sets a new `isAnimateContentSize`. Triggers content rebuild.
     *
     * @param isAnimateContentSize A new flag.
     */
    public fun setIsAnimateContentSize(isAnimateContentSize: Boolean) {
        if (this.isAnimateContentSize.value == isAnimateContentSize) return
        this.isAnimateContentSize.value = isAnimateContentSize
        rebuildContent()
    }

    /**
     * Sets a new `minimalLoaderHeight`. Triggers content rebuild.
     *
     * @param minimalLoaderHeight A new value of minimalLoaderHeight
     */
    public fun setMinimalLoaderHeights(minimalLoaderHeight: Int) {
        if (this.minimalLoaderHeight.value == minimalLoaderHeight) return
        this.minimalLoaderHeight.value = minimalLoaderHeight
        rebuildContent()
    }

    /**
     * Sets a callback to handle container events. Triggers content rebuild.
     *
     * @param containerEvents A callback that receives ELKEvents from the container.
     */
    public fun subscribeOnContainerEvents(containerEvents: (ELKEvents) -> Unit) {
        // Lambdas compare by reference, so passing a new lambda with the same body still triggers
        // a rebuild.
        if (this.containerEvents.value == containerEvents) return
        this.containerEvents.value = containerEvents
        rebuildContent()
    }

    /**
     * Triggers updates of widgets on the given [containerName], or on "main" if no name is set.
     */
    public fun updateWidgets() {
        // Without a name set, updates target the "main" container.
        SIDELK.updateWidgets(containerName.value ?: "main")
    }

    /**
     * Removes existing content and injects a new Compose view into the [FrameLayout],
     * using the current container configuration.
     */
    private fun rebuildContent() {
        // Clears the previous ComposeView so the layout only ever holds the one built below.
        removeAllViews()

        val composeView = ComposeView(context)
        composeView.setViewCompositionStrategy(
            strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            ContainerContent(
                containerName = containerName,
                containerVersion = containerVersion,
                horizontalPadding = horizontalPadding,
                minimalLoaderHeight = minimalLoaderHeight,
                spaceUserInfoMini = spaceUserInfoMini,
                visible = visible,
                isAnimateContentSize = isAnimateContentSize,
                dimensions = dimensions,
                containerEvents = containerEvents
            )
        }

        // Adding a view to the container; a compose view should now handle all further interactions.
        addView(composeView)
    }

    /**
     * Defines the content emitted in [rebuildContent]. This content gathers state from the [ELKContainerView] and
     * displays a [ELKContainer] with corresponding parameters.
     *
     * @param containerName The name of the target `ELKContainer`.
     * @param containerVersion The version of the data to display.
     * @param horizontalPadding Custom horizontal padding for the container. It would be ignored if [dimensions] is set.
     * @param minimalLoaderHeight The minimum height of the ELK loader. It would be ignored if [dimensions] is set.
     * @param spaceUserInfoMini The spaceUserInfoMini value. It would be ignored if [dimensions] is set.
     * @param visible Whether the container is visible. If not, nothing is displayed.
     * @param isAnimateContentSize Whether the container should animate size.
     * @param dimensions [SIDDimensionsELK] to provide to the container.
     * @param containerEvents Callback receiving [ELKEvents] emitted from `ELKContainer`.
     */
    @Composable
    private fun ContainerContent(
        containerName: MutableState<String?>,
        containerVersion: MutableState<Int?>,
        horizontalPadding: MutableState<Int?>,
        minimalLoaderHeight: MutableState<Int?>,
        spaceUserInfoMini: MutableState<Int?>,
        visible: MutableState<Boolean>,
        isAnimateContentSize: MutableState<Boolean>,
        dimensions: MutableState<SIDDimensionsELK?>,
        containerEvents: MutableState<(ELKEvents) -> Unit>
    ) {
        // Unwrapping Context to Activity
        val activity = SIDContext.findActivity(context) ?: return

        // The keys are the MutableState holders themselves, whose identity never changes. This
        // block therefore runs once per ComposeView and does not pick up later value changes,
        // which is why each setter calls rebuildContent instead of only writing the state.
        val parameters by remember(
            containerName,
            containerVersion,
            horizontalPadding,
            minimalLoaderHeight,
            spaceUserInfoMini,
            dimensions,
            errorType
        ) {
            // A set dimensions value wins, and the three separate values are combined only when it
            // is null.
            mutableStateOf(
                ELKContainerParameters(
                    containerName.value,
                    containerVersion.value,
                    isAnimateContentSize.value,
                    dimensions.value ?: SIDDimensionsELK(
                        horizontalPadding.value,
                        minimalLoaderHeight.value,
                        spaceUserInfoMini.value
                    )
                )
            )
        }
        // Read through .value during composition, so a window visibility change recomposes this
        // content without a rebuild.
        if (visible.value) {
            ELKContainer(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                activity = { activity },
                parameters = parameters,
                containerEvents = containerEvents.value
            )
        }
    }
}
