package com.pelsadex.playersdk.player.models

/*
Контент типа "Волна"
 */
interface IWaveContainerItem : IContainerItem
