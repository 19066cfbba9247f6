package com.pelsadex.playersdk.player.models

/*
Типы элементов воспроизведения
*/
enum class PlayableItemType {
    /**
     * Value of IPlayableItem.itemType; each value has a matching IPlayableItem sub-interface.
     */
    TRACK,
    CHAPTER,
    EPISODE,
    RADIO;
}
