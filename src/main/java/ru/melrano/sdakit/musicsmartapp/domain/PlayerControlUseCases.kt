package ru.melrano.sdakit.musicsmartapp.domain

/**
 * Player commands a voice request may give.
 */
public interface PlayerControlUseCases {
    public fun play()
    public fun pause()
}
