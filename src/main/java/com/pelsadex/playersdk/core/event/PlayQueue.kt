package com.pelsadex.playersdk.core.event

import com.pelsadex.playersdk.player.models.IPlayableItem
import com.pelsadex.playersdk.player.models.PlayableItemType

/** The player's queue: the items of the loaded container and the index of the current one. */
class PlayQueue {
    var items: List<IPlayableItem> = emptyList()
        private set
    var index = -1
        private set

    val current: IPlayableItem? get() = items.getOrNull(index)
    val previous: IPlayableItem? get() = items.getOrNull(index - 1)
    val next: IPlayableItem? get() = items.getOrNull(index + 1)

    fun set(newItems: List<IPlayableItem>) {
        items = newItems
        index = if (newItems.isEmpty()) -1 else 0
    }

    fun move(step: Int): Boolean {
        val target = index + step
        if (target !in items.indices) {
            return false
        }
        index = target
        return true
    }

    /** Fast forward is offered for spoken content (episodes and chapters), not for music. */
    fun supportsFastForward(): Boolean = current?.itemType.let { it == PlayableItemType.EPISODE || it == PlayableItemType.CHAPTER }

    /** True when there is no item before the current one; a looped queue always has one. */
    fun hasNoPrevious(looped: Boolean): Boolean = !looped && previous == null

    /** True when there is no item after the current one; a looped queue always has one. */
    fun hasNoNext(looped: Boolean): Boolean = !looped && next == null
}
