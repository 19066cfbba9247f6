package com.pelsadex.playersdk.player.models

/*
Контент типа "Плейлист"
 */
interface IPlaylistContainerItem : IContainerItem
