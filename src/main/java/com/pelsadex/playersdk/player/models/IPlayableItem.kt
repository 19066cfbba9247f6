package com.pelsadex.playersdk.player.models

/*
Интерфейс элемента воспроизведения: трек, глава в аудиокниге и т.д.
*/
interface IPlayableItem {
    val title: String
    /**
     * Whole seconds, while IPlayerState uses milliseconds: 215 s here is 215000 ms there.
     */
    val durationInSeconds: Long
    val image: IImage
    val isExplicit: Boolean
    val isForeignAgent: Boolean
    val itemType: PlayableItemType
}
