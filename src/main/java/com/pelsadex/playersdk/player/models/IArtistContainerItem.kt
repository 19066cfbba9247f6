package com.pelsadex.playersdk.player.models

/*
Контент типа "Исполнитель"
 */
interface IArtistContainerItem : IContainerItem
