package com.pelsadex.playersdk.player.models

/*
Контент типа "Радио"
 */
interface IRadioContainerItem : IContainerItem
