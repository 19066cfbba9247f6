package com.pelsadex.playersdk.player.models

/*
Элемент воспроизведения типа "Радио"
 */
interface IRadioPlayableItem : IPlayableItem
