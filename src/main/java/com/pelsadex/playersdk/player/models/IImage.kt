package com.pelsadex.playersdk.player.models

/*
Изображение для элемента воспроизведения
 */
interface IImage {
    val src: String
    /**
     * Null when the image has no main color, so callers need a fallback.
     */
    val mainColor: Int?
}
