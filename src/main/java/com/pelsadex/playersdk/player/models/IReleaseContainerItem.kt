package com.pelsadex.playersdk.player.models

/*
Контент типа "Релиз"
 */
interface IReleaseContainerItem : IContainerItem
