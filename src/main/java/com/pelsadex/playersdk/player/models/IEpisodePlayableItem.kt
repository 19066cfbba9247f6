package com.pelsadex.playersdk.player.models

/*
Эпизод:
 - относится к подкасту
 - имеет конкретное авторство
 */
interface IEpisodePlayableItem : IPlayableItem {
    /**
     * Title of the parent podcast; the episode's own title is IPlayableItem.title.
     */
    val podcastTitle: String
    val authors: Array<String>
}
