package com.pelsadex.playersdk.player.models

/*
Контент типа "Подкаст"
 */
interface IPodcastContainerItem : IContainerItem
