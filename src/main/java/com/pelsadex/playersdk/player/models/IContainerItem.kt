package com.pelsadex.playersdk.player.models

/*
Интерфейс контентной единицы: релиз, плейлист, радио и т.д.
*/
interface IContainerItem {
    val title: String
    val isExplicit: Boolean
    val isForeignAgent: Boolean
    /**
     * Kind of content; callers can branch on it rather than checking the sub-interface.
     */
    val itemType: ContainerItemType
}
