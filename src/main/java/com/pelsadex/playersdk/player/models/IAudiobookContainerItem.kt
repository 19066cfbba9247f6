package com.pelsadex.playersdk.player.models

/*
Контент типа "Аудиокнига"
 */
interface IAudiobookContainerItem : IContainerItem
