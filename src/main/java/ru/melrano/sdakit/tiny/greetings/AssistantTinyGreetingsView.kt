/*
 * Shows a horizontally scrolling row of greeting buttons and reports its own height to observers.
 * Buttons passed to setButtons go to the adapter, and each tap the adapter reports is emitted into
 * buttonsChannel, which callers collect through getButtonsFlow. Size and visibility callbacks both
 * go through updateHeight to feed currentHeight, while the first positive height seen is kept as
 * maximumHeight.
 */
package ru.melrano.sdakit.tiny.greetings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.messages.domain.TextFonts
import ru.melrano.sdakit.tiny.ChannelFactory
import ru.melrano.sdakit.tiny.databinding.GreetingsBinding
import ru.melrano.sdakit.tiny.di.TinyApi

internal class AssistantTinyGreetingsView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Resolved on the first read of textFonts; the adapter initializer reads it during
     * construction, so the lookup runs when the view is created.
     */
    private val textFontsLazy = lazy { ApiHelpers.getApi(TinyApi::class.java).textFonts }

    private val textFonts: TextFonts
        get() = textFontsLazy.value

    private val buttonsChannel = ChannelFactory.create<GreetingsButton>()

    private val binding: GreetingsBinding = GreetingsBinding.inflate(LayoutInflater.from(context), this)

    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    /**
     * The adapter gets tryEmit as its tap callback, so presses are offered to the channel without
     * suspending.
     */
    private val adapter: GreetingsAdapter = GreetingsAdapter(textFonts, buttonsChannel::tryEmit)

    var onboardingText: String
        get() = adapter.getOnboardingText()
        set(value) {
            adapter.setOnboardingText(value)
        }

    /**
     * Last reported visible height, forced to 0 while the view is GONE or INVISIBLE or when its
     * height is negative.
     */
    private val heightValue: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * Set only once, from the first positive height in onSizeChanged, and never reset: heights 300
     * then 120 leave maximumHeight at 300.
     */
    private val measuredHeightValue: MutableStateFlow<Int> = MutableStateFlow(0)

    private val currentHeightFlow: Flow<Int> = heightValue.asStateFlow()

    // Only positive measured heights are reported
    private val maximumHeightFlow: Flow<Int> = measuredHeightValue.asStateFlow().filter { it > 0 }

    val currentHeight: Flow<Int>
        get() = currentHeightFlow

    val maximumHeight: Flow<Int>
        get() = maximumHeightFlow

    init {
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpacingDecoration())
        binding.recyclerView.addOnScrollListener(ScrollListener())
    }

    private fun updateHeight() {
        heightValue.value = if (visibility == GONE || visibility == INVISIBLE || height < 0) 0 else height
    }

    fun clearButtons() {
        adapter.clear()
    }

    /**
     * Stops any running fling before swapping items, then jumps to position 0 so the new list
     * always starts at its beginning.
     */
    fun setButtons(buttons: List<GreetingsButton>, animate: Boolean) {
        binding.recyclerView.stopScroll()
        adapter.setButtons(buttons, animate)
        binding.recyclerView.scrollToPosition(0)
    }

    fun getButtonsFlow(): Flow<GreetingsButton> {
        return buttonsChannel
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (measuredHeightValue.value == 0 && h > 0) {
            measuredHeightValue.value = h
        }
        updateHeight()
    }

    /**
     * Called for changes on this view or its ancestors; updateHeight then reads this view's own
     * visibility.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateHeight()
    }

    // Animates the greetings once the list has left its start position
    private inner class ScrollListener : RecyclerView.OnScrollListener() {

        /**
         * Fires only when a scroll settles, if item 0 is not fully visible, the list is non-empty
         * and item 0 has view type 0.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) return
            if (adapter.itemCount == 0) return
            if (adapter.getItemViewType(0) != 0) return
            adapter.animateGreetings()
        }

        /**
         * During scrolling this fires once the first visible position is 1 or more; a value of -1,
         * meaning no visible item, also returns early.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (layoutManager.findFirstVisibleItemPosition() <= 0) return
            if (adapter.itemCount == 0) return
            if (adapter.getItemViewType(0) != 0) return
            adapter.animateGreetings()
        }
    }
}
