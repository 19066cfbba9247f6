package ru.melrano.sdakit.musicsmartapp.domain

/**
 * Whether music plays now.
 */
public interface PlayerStateRepository {
    public fun isPlaying(): Boolean
}
