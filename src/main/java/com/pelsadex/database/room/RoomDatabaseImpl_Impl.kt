/*
 * Supplies the concrete database by building a DatabaseOpenHelper around itself and declaring no
 * auto-migrations. It registers seventeen DAO interfaces, none with a required type converter, and
 * builds a TableChangeTracker from the view and table names below. Thirteen DAO implementations
 * sit in lazy fields, and each is built from this instance only when first read. The tracker gets
 * a map from each virtual_ view to the tables it lists, followed by a flat list of table names.
 * Every table named in a view set also appears in that flat list.
 */
package com.pelsadex.database.room

import androidx.recyclerview.widget.c0_2
import com.pelsadex.playersdk.core.event.AnalyticsDao
import com.pelsadex.playersdk.core.event.AnalyticsDao_Impl
import com.pelsadex.playersdk.core.event.ArtistDao
import com.pelsadex.playersdk.core.event.ArtistDao_Impl
import com.pelsadex.playersdk.core.event.AudioDao
import com.pelsadex.playersdk.core.event.AudioDao_Impl
import com.pelsadex.playersdk.core.event.AuthorV2Dao
import com.pelsadex.playersdk.core.event.AuthorV2Dao_Impl
import com.pelsadex.playersdk.core.event.DatabaseOpenHelper
import com.pelsadex.playersdk.core.event.LyricsDao
import com.pelsadex.playersdk.core.event.MilkDao
import com.pelsadex.playersdk.core.event.MilkDao_Impl
import com.pelsadex.playersdk.core.event.PlayedStateDao
import com.pelsadex.playersdk.core.event.PlayedStateDao_Impl
import com.pelsadex.playersdk.core.event.PlaylistDao
import com.pelsadex.playersdk.core.event.PlaylistDao_Impl
import com.pelsadex.playersdk.core.event.PodcastDao
import com.pelsadex.playersdk.core.event.PodcastDao_Impl
import com.pelsadex.playersdk.core.event.PublicProfileDao
import com.pelsadex.playersdk.core.event.PublicProfileDao_Impl
import com.pelsadex.playersdk.core.event.ReleaseDao
import com.pelsadex.playersdk.core.event.ReleaseDao_Impl
import com.pelsadex.playersdk.core.event.RepresentationDao
import com.pelsadex.playersdk.core.event.RepresentationDao_Impl
import com.pelsadex.playersdk.core.event.StarcastDeviceDao
import com.pelsadex.playersdk.core.event.StatsInfoDao
import com.pelsadex.playersdk.core.event.StoriesDao
import com.pelsadex.playersdk.core.event.SyncDao
import com.pelsadex.playersdk.core.event.SyncDao_Impl
import com.pelsadex.playersdk.core.event.TracksDao
import com.pelsadex.playersdk.core.event.TracksDao_Impl
import kotlin.reflect.KClass
import storage.TableChangeTracker

/**
 * Every override below builds a new object on each call, so callers share no state through them;
 * the lazy DAO fields are the only shared state.
 */
class RoomDatabaseImpl_Impl : RoomDatabaseImpl() {
    /**
     * Passes this database into the helper, which ties the helper to this instance; the declared
     * return type is c0_2.
     */
    override fun createOpenHelper(): c0_2 {
        return DatabaseOpenHelper(this)
    }

    /**
     * The spec provider is ignored and the result is always a new empty list, so no automatic
     * migration steps are declared.
     */
    override fun getAutoMigrations(specProvider: LinkedHashMap<KClass<*>, Any>): List<Any> {
        return ArrayList()
    }

    /**
     * Always a new empty set, which matches the empty migration list above.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<KClass<*>> {
        return LinkedHashSet()
    }

    /**
     * Maps each DAO interface to an empty list, meaning none of them declares a required type
     * converter; the linked map keeps the insertion order of the lines below.
     */
    override fun getRequiredTypeConverters(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        val map: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
        map[AudioDao::class] = emptyList()
        map[PodcastDao::class] = emptyList()
        map[TracksDao::class] = emptyList()
        map[ArtistDao::class] = emptyList()
        map[ReleaseDao::class] = emptyList()
        map[PlaylistDao::class] = emptyList()
        map[PublicProfileDao::class] = emptyList()
        map[SyncDao::class] = emptyList()
        map[AnalyticsDao::class] = emptyList()
        map[PlayedStateDao::class] = emptyList()
        map[AuthorV2Dao::class] = emptyList()
        map[RepresentationDao::class] = emptyList()
        map[MilkDao::class] = emptyList()
        // StatsInfoDao, LyricsDao, StoriesDao and StarcastDeviceDao are registered here but have
        // no lazy field in this class.
        map[StatsInfoDao::class] = emptyList()
        map[LyricsDao::class] = emptyList()
        map[StoriesDao::class] = emptyList()
        map[StarcastDeviceDao::class] = emptyList()
        return map
    }

    @JvmField
    val audioDao: Lazy<AudioDao> = lazy { AudioDao_Impl(this) }
    @JvmField
    val podcastDao: Lazy<PodcastDao> = lazy { PodcastDao_Impl(this) }
    @JvmField
    val trackDao: Lazy<TracksDao> = lazy { TracksDao_Impl(this) }

    init {
        // Lazy holders that are created but never read
        lazy { Any() }
        lazy { Any() }
    }

    @JvmField
    val artistDao: Lazy<ArtistDao> = lazy { ArtistDao_Impl(this) }
    @JvmField
    val releaseDao: Lazy<ReleaseDao> = lazy { ReleaseDao_Impl(this) }
    @JvmField
    val playlistDao: Lazy<PlaylistDao> = lazy { PlaylistDao_Impl(this) }
    @JvmField
    val publicProfileDao: Lazy<PublicProfileDao> = lazy { PublicProfileDao_Impl(this) }
    @JvmField
    val syncDao: Lazy<SyncDao> = lazy { SyncDao_Impl(this) }
    @JvmField
    val analyticsDao: Lazy<AnalyticsDao> = lazy { AnalyticsDao_Impl(this) }
    @JvmField
    val playedStateDao: Lazy<PlayedStateDao> = lazy { PlayedStateDao_Impl(this) }
    @JvmField
    val authorV2Dao: Lazy<AuthorV2Dao> = lazy { AuthorV2Dao_Impl(this) }
    @JvmField
    val representationDao: Lazy<RepresentationDao> = lazy { RepresentationDao_Impl(this) }
    @JvmField
    val milkDao: Lazy<MilkDao> = lazy { MilkDao_Impl(this) }

    init {
        // Lazy holders that are created but never read
        lazy { Any() }
        lazy { Any() }
    }

    /**
     * Builds a new tracker on every call from two maps plus the table names passed as trailing
     * arguments.
     */
    override fun createInvalidationTracker(): TableChangeTracker {
        // Left empty because no shadow-table mappings are declared.
        val _shadowTablesMap: LinkedHashMap<String, String> = linkedMapOf()
        // Keys are view names and values are the tables each view lists; the linked map and linked
        // sets keep declaration order.
        val _viewTables: LinkedHashMap<String, MutableSet<String>> = linkedMapOf()
        // collection_info appears in nine of the eleven view entries; virtual_audiobook_author and
        // virtual_public_profile list collection_info_non_audio instead.
        _viewTables["virtual_audiobook_chapter"] = linkedSetOf<String>(
            "audiobook_info",
            "collection_info",
            "sync_info",
            "audiobook_chapter_played_state",
            "audiobook_chapter_listened_state",
            "audiobook_speed_played_item",
            "audiobook_chapter",
        )
        _viewTables["virtual_podcast_episode"] = linkedSetOf<String>(
            "podcast_info",
            "collection_info",
            "sync_info",
            "podcast_episode_played_state",
            "podcast_episode_listened_state",
            "podcast_speed_played_item",
            "podcast_episode",
        )
        // Example: virtual_track lists seven tables, among them track, track_artists, artist_info
        // and release_info, and the tracker receives all seven as the tables behind that view.
        _viewTables["virtual_track"] = linkedSetOf<String>(
            "collection_info",
            "hidden_info_audio",
            "sync_info",
            "track",
            "track_artists",
            "artist_info",
            "release_info",
        )
        _viewTables["virtual_audiobook"] = linkedSetOf<String>(
            "audiobook_to_chapters",
            "collection_info",
            "sync_info",
            "audiobook_last_played_item",
            "audiobook",
        )
        _viewTables["virtual_audiobook_author"] = linkedSetOf<String>(
            "collection_info_non_audio",
            "audiobook_author",
        )
        _viewTables["virtual_podcast"] = linkedSetOf<String>(
            "podcast_to_episodes",
            "collection_info",
            "podcast_last_played_item",
            "user_podcast_sort_type",
            "podcast",
        )
        _viewTables["virtual_artist"] = linkedSetOf<String>(
            "artist_last_played_item",
            "collection_info",
            "artist",
        )
        _viewTables["virtual_release"] = linkedSetOf<String>(
            "collection_info",
            "release_last_played_item",
            "sync_info",
            "release_tracks",
            "release",
            "release_artists",
            "artist_info",
        )
        _viewTables["virtual_public_profile"] = linkedSetOf<String>(
            "collection_info_non_audio",
            "public_profile_playlists",
            "public_profile",
        )
        _viewTables["virtual_playlist"] = linkedSetOf<String>(
            "collection_info",
            "playlist_last_played_item",
            "sync_info",
            "playlist_tracks",
            "hashtag",
            "playlist_to_hashtags",
            "playlist",
            "playlist_branding_info",
            "public_profile",
        )
        _viewTables["virtual_synthesis_playlist"] = linkedSetOf<String>(
            "collection_info",
            "sync_info",
            "synthesis_playlist",
        )
        // The arguments are this database, then the shadow and view maps, then the table names as
        // varargs. The names include tables that no view lists, such as the stream, analytics and
        // sync-info tables.
        return TableChangeTracker(
            this,
            _shadowTablesMap,
            _viewTables,
            "label",
            "publisher",
            "lyrics",
            "track_stream_mid",
            "track_stream_high",
            "track_stream_flac",
            "track_stream_a_mid",
            "track_stream_a_high",
            "track_stream_a_flac",
            "track_stream_a",
            "podcast_episode_stream",
            "audiobook_chapter_stream",
            "library_sync_info",
            "library_sync_info_non_audio",
            "hidden_sync_info_audio",
            "sync_playlist_info",
            "played_state_sync_info",
            "stories_fully_shown",
            "analytics_event",
            "analytics_v4_event",
            "analytics_activity_context",
            "analytics_device_context",
            "service_analytics_v4_event",
            "service_analytics_activity_context",
            "service_analytics_device_context",
            "collection_info",
            "hidden_info_audio",
            "collection_info_non_audio",
            "sync_info",
            "sync_info_relations",
            "user_podcast_sort_type",
            "artist_last_played_item",
            "audiobook_last_played_item",
            "playlist_last_played_item",
            "podcast_last_played_item",
            "release_last_played_item",
            "audiobook_chapter_listened_state",
            "podcast_episode_listened_state",
            "audiobook_chapter_played_state",
            "podcast_episode_played_state",
            "playlist_branding_info",
            "artist_info",
            "audiobook_info",
            "audiobook_to_chapters",
            "audiobook_to_authors",
            "audiobook_to_translators",
            "audiobook_to_performers",
            "podcast_info",
            "podcast_to_episodes",
            "release_info",
            "release_artists",
            "release_tracks",
            "track_artists",
            "playlist_tracks",
            "public_profile_playlists",
            "audiobook_chapter",
            "audiobook_translator",
            "audiobook_performer",
            "audiobook_author",
            "audiobook_publisher",
            "podcast_episode",
            "track",
            "audiobook",
            "podcast",
            "podcast_author",
            "podcast_to_authors",
            "artist",
            "release",
            "public_profile",
            "playlist",
            "playlist_to_hashtags",
            "hashtag",
            "synthesis_playlist",
            "audiobook_speed_played_item",
            "podcast_speed_played_item",
            "starcast_device",
            "user_last_shown_detail_tab",
            "personal_wave_shortcut",
            "pult_device_colors",
        )
    }
}
