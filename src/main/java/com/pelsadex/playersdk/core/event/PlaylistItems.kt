package com.pelsadex.playersdk.core.event

import com.pelsadex.playersdk.player.models.IImage
import com.pelsadex.playersdk.player.models.IPlaylistContainerItem
import com.pelsadex.playersdk.player.models.ContainerItemType
import com.pelsadex.playersdk.player.models.ITrackPlayableItem
import com.pelsadex.playersdk.player.models.PlayableItemType
import java.io.File

/** One track of a playlist: source is a file path or a URL the platform player can open. */
class TrackItem(
    override val title: String,
    override val durationInSeconds: Long,
    val source: String,
    override val artists: Array<String> = emptyArray(),
) : ITrackPlayableItem {
    override val image: IImage = object : IImage {
        override val src: String = ""
        override val mainColor: Int? = null
    }
    override val isExplicit: Boolean = false
    override val isForeignAgent: Boolean = false
    override val itemType: PlayableItemType =
        if (durationInSeconds < 0 && source.contains("://")) PlayableItemType.RADIO else PlayableItemType.TRACK

    /** What the player can do with this track: a radio stream has no position to seek to. */
    fun features(): TrackFeatures = TrackFeatures(itemType != PlayableItemType.RADIO)
}

class TrackFeatures(private val seekSupported: Boolean) {
    fun isSeekSupported(): Boolean = seekSupported
}

/** A playlist read from an M3U file (#EXTINF:<seconds>,<artist> - <title> before each entry). */
class PlaylistContainer(override val title: String, val tracks: List<TrackItem>) : IPlaylistContainerItem {
    override val isExplicit: Boolean = false
    override val isForeignAgent: Boolean = false
    override val itemType: ContainerItemType = ContainerItemType.PLAYLIST

    companion object {
        fun read(file: File): PlaylistContainer {
            val tracks = mutableListOf<TrackItem>()
            var seconds = -1L
            var info: String? = null
            file.readLines().map { it.trim() }.filter { it.isNotEmpty() }.forEach { line ->
                if (line.startsWith("#EXTINF:")) {
                    seconds = line.substringAfter(':').substringBefore(',').trim().toLongOrNull() ?: -1L
                    info = line.substringAfter(',', "").trim()
                } else if (!line.startsWith("#")) {
                    val source = if (line.contains("://") || line.startsWith("/")) line else File(file.parentFile, line).path
                    val text = info ?: File(line).nameWithoutExtension
                    val artist = text.substringBefore(" - ", "")
                    tracks += TrackItem(
                        text.substringAfter(" - "),
                        seconds,
                        source,
                        if (artist.isEmpty()) emptyArray() else arrayOf(artist)
                    )
                    seconds = -1L
                    info = null
                }
            }
            return PlaylistContainer(file.nameWithoutExtension, tracks)
        }
    }
}
