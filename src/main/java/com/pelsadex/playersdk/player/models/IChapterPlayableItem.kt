package com.pelsadex.playersdk.player.models

/*
Элемент воспроизведения типа "Глава"
 */
interface IChapterPlayableItem : IPlayableItem {
    /**
     * Names of the chapter's authors; tracks call this field artists instead.
     */
    val authors: Array<String>
    /**
     * Title of the audiobook that holds this chapter, separate from the chapter's own title.
     */
    val audiobookTitle: String
}
