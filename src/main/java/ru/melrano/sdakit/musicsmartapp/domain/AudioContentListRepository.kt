package ru.melrano.sdakit.musicsmartapp.domain

/**
 * The ids of the tracks queued to play.
 */
public interface AudioContentListRepository {
    public fun getContentIds(): List<String>
}
