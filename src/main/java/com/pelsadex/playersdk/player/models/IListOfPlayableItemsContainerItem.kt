package com.pelsadex.playersdk.player.models

/*
Контент типа "Список элементов воспроизведения"
 */
interface IListOfPlayableItemsContainerItem : IContainerItem
