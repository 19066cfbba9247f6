/*
 * Holds one action described by the server, read from JSON through Gson's @SerializedName keys and
 * passed between Android components as a Parcelable. Its success and fail properties are
 * themselves Event instances, so an action can carry a follow-up action for each outcome, forming
 * a tree of any depth. writeToParcel flattens the whole tree, nested events and the Plan list
 * included, in one fixed field order. The CREATOR built by CreatorFactory reads it back, so the
 * two must stay in step. actionType is derived from name on each access rather than stored.
 */
package com.pelsadex.playersdk.core.event

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter except name has a default, so an Event can be built from just a name
 * plus the fields a caller needs. Three properties accept two JSON keys: name also matches
 * action_name, success also matches success_action, and explicit matches is_explicit_disabled or
 * explicit. The properties from source through playlistId are var, so they can be changed after
 * parsing. Because this is a data class, such a change also changes the results of equals,
 * hashCode and copy. Properties declared in the body, such as actionType, take no part in those
 * generated members.
 */
data class Event(
    /**
     * Action name
     */
    @SerializedName(value = "name", alternate = ["action_name"])
    val name: String?,

    /**
     * Uniq id
     */
    @SerializedName("id")
    val id: String? = null,

    /**
     * Url link
     */
    @SerializedName("url")
    val url: String? = null,

    /**
     * Success event action
     */
    @SerializedName(value = "success", alternate = ["success_action"])
    val success: Event? = null,

    /**
     * Fail event action
     */
    @SerializedName("fail")
    val fail: Event? = null,

    @SerializedName("subscription_name")
    val subscriptionName: String? = null,

    @SerializedName("android_subscription")
    val androidSubscription: String? = null,

    /**
     * Type subscription
     */
    @SerializedName("subscription_type")
    val subscriptionType: String? = null,

    /**
     * Login trigger
     */
    @SerializedName("login_trigger")
    val loginTrigger: String? = null,

    /**
     * Auto start play
     */
    @SerializedName("autoplay")
    val autoplay: Boolean? = null,

    /**
     * Is authorization
     */
    @SerializedName("auth")
    val auth: Boolean? = null,

    /**
     * In web view
     */
    @SerializedName("in_webkit")
    val inWebkit: Boolean? = null,

    /**
     * Alert dialog type
     */
    @SerializedName("dialog")
    val dialog: String? = null,

    /**
     * Alert action kit type
     */
    @SerializedName("close_akit")
    val closeAkit: String? = null,

    /**
     * Query trigger
     */
    @SerializedName("query")
    val query: String? = null,

    /**
     * Token data
     */
    @SerializedName("token")
    val token: String? = null,

    /**
     * Is freeban featured
     */
    @SerializedName("freeban_featured")
    val freebanFeatured: Boolean? = null,

    /**
     * Should show mini player
     */
    @SerializedName("shows_mini_player")
    val showsMiniPlayer: Boolean? = null,

    /**
     * Title
     */
    @SerializedName("title")
    val title: String? = null,

    /**
     * Subtitle
     */
    @SerializedName("subtitle")
    val subtitle: String? = null,

    /**
     * Comment
     */
    @SerializedName("comment")
    val comment: String? = null,

    /**
     * Agreement
     */
    @SerializedName("agreement")
    val agreement: String? = null,

    /**
     * Is autorotate
     */
    @SerializedName("autorotate")
    val autorotate: Boolean? = null,

    /**
     * Type of event
     */
    @SerializedName("type")
    val type: String? = null,

    @SerializedName("ml_mode")
    val mlMode: Int? = null,

    /**
     * Slide ID
     */
    @SerializedName("slide_id")
    val slideId: Int? = null,

    /**
     * Should stop timer
     */
    @SerializedName("stop_timer")
    val stopTimer: Boolean? = null,

    /**
     * Story block id
     */
    @SerializedName("story_block_id")
    val storyBlockId: String? = null,

    @SerializedName("section")
    val section: String? = null,

    /**
     * Market for grid screen
     */
    @SerializedName("market")
    val market: String? = null,

    @SerializedName("local_is_push_event")
    val localIsPushEvent: Boolean = false,

    @SerializedName("local_is_deeplink_event")
    val localIsDeeplinkEvent: Boolean = false,

    @SerializedName("local_init_reason")
    val localInitReason: String? = null,

    @SerializedName("local_content_list")
    val localContentList: String? = null,

    @SerializedName("local_playback_method")
    val localPlaybackMethod: String? = null,

    @SerializedName("seamless_uri_scheme")
    val seamlessUriScheme: String? = null,

    /**
     * Int param
     */
    @SerializedName("int_value")
    val intValue: Int? = null,

    /**
     * Should reload page
     */
    @SerializedName("reload")
    val reload: Boolean? = null,

    @SerializedName("download")
    val download: Boolean? = null,

    @SerializedName("show_loader")
    val showLoader: Boolean? = null,

    @SerializedName("type_id")
    val typeId: Int? = null,

    @SerializedName("media_source")
    val mediaSource: String? = null,

    @SerializedName("campaign")
    val campaign: String? = null,

    @SerializedName("is_paywall_no_skippable")
    val isPaywallNoSkippable: Boolean? = null,

    @SerializedName("magic_svc_source")
    val magicSvcSource: String? = null,

    @SerializedName("mood")
    val mood: String? = null,

    @SerializedName("situation")
    val situation: String? = null,

    @SerializedName("customize_data")
    val customizeData: String? = null,

    @SerializedName("show_once")
    val showOnce: Boolean? = null,

    @SerializedName("launch_every_nth")
    val launchEveryNth: Int? = null,

    @SerializedName("intro_story")
    val introStory: Boolean? = null,

    @SerializedName("is_error")
    val isError: Boolean? = null,

    @SerializedName("deeplink_source_id")
    val deeplinkSourceId: String? = null,

    /**
     * Category ID
     */
    @SerializedName("category_id")
    val categoryId: String? = null,

    /**
     * Embedded actions
     */
    @SerializedName("embedded_action")
    val embeddedAction: String? = null,

    @SerializedName("req_artists_count")
    val reqArtistsCount: Int? = null,

    @SerializedName("selected_content_filter")
    val selectedContentFilter: String? = null,

    @SerializedName("local_is_from_search")
    val localIsFromSearch: Boolean? = null,

    @SerializedName("host")
    val host: String? = null,

    @SerializedName("is_double_paywall")
    val isDoublePaywall: Boolean? = null,

    @SerializedName("plans")
    val plans: List<Plan>? = null,

    @SerializedName(value = "is_explicit_disabled", alternate = ["explicit"])
    val explicit: Boolean? = null,

    @SerializedName("promocode")
    val promocode: String? = null,

    @SerializedName("analytics_id")
    val analyticsId: String? = null,

    @SerializedName("analytics_last_tracked_screen_shown_id")
    val analyticsLastTrackedScreenShownId: String? = null,

    @SerializedName("elk_title")
    val elkTitle: String? = null,

    @SerializedName("elk_text")
    val elkText: String? = null,

    /**
     * Skill project ID
     */
    @SerializedName("project_id")
    val projectId: String? = null,

    /**
     * Skill orientation
     */
    @SerializedName("orientation")
    val orientation: String? = null,

    /**
     * Should be ranker enabled
     */
    @SerializedName("ranker_enabled")
    val rankerEnabled: Boolean? = null,

    /**
     * Is object skippable
     */
    @SerializedName("skippable")
    val skippable: Boolean? = null,

    @SerializedName("complete_once")
    val completeOnce: Boolean? = null,

    /**
     * Source
     */
    @SerializedName("source")
    var source: String? = null,

    /**
     * Source name
     */
    @SerializedName("source_name")
    var sourceName: String? = null,

    /**
     * Source broadcast type
     */
    @SerializedName("source_broadcast_type")
    var sourceBroadcastType: String? = null,

    /**
     * Source child param
     */
    @SerializedName("source_child_param")
    var sourceChildParam: String? = null,

    /**
     * Source seed
     */
    @SerializedName("source_seed")
    var sourceSeed: String? = null,

    /**
     * Track ID
     */
    @SerializedName("track_id")
    var trackId: Int? = null,

    /**
     * Event playlist ID
     */
    @SerializedName("playlist_id")
    var playlistId: Long? = null
) : ParcelableModel() {

    // Recomputed through ActionType.fromName on every read, so it always follows the current name,
    // including a null name. It is never written to the parcel; whatever fromName returns for an
    // unknown or null name is what callers see.
    val actionType: ActionType
        get() = ActionType.fromName(name)

    // Zero is the standard Parcelable answer when the flattened form holds no file descriptors;
    // the data written here is only strings, ints, a long and nested Event and Plan data.
    override fun describeContents(): Int {
        return 0
    }

    // Writes every constructor property in declaration order so the reader can consume them in the
    // same sequence. Nothing marks field boundaries, so inserting, removing or reordering a write
    // without the matching read shifts every later value. Strings go straight to writeString,
    // which accepts null. Each nullable Int or Long is preceded by an int presence flag: slideId =
    // 5 writes 1 then 5, while null writes just 0. Nullable Booleans write 0 when null and
    // otherwise go through writeFlaggedBoolean.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Inside apply the receiver is the Parcel, so Event properties are reached through
        // this@Event, and the bare this passed to nested writers is that same Parcel.
        parcel.apply {
            writeString(this@Event.name)
            writeString(this@Event.id)
            writeString(this@Event.url)
            // A present success event is written inline into the same parcel right after its 1
            // flag, recursively, so its whole subtree sits between url and the fail flag; the
            // reader must recurse at the same point.
            if (this@Event.success == null) {
                writeInt(0)
            } else {
                writeInt(1)
                this@Event.success.writeToParcel(this, flags)
            }
            // fail uses the same layout as success, either a lone 0 or a 1 followed by the nested
            // event, and it comes after the entire success subtree.
            if (this@Event.fail == null) {
                writeInt(0)
            } else {
                writeInt(1)
                this@Event.fail.writeToParcel(this, flags)
            }
            writeString(this@Event.subscriptionName)
            writeString(this@Event.androidSubscription)
            writeString(this@Event.subscriptionType)
            writeString(this@Event.loginTrigger)
            // For Boolean fields, null becomes a single 0 int and any present value is handed to
            // writeFlaggedBoolean, so the reader must decode that helper's layout to tell null
            // from true and false.
            if (this@Event.autoplay == null) {
                writeInt(0)
            } else {
                parcel.writeFlaggedBoolean(this@Event.autoplay)
            }
            if (this@Event.auth == null) {
                writeInt(0)
            } else {
                parcel.writeFlaggedBoolean(this@Event.auth)
            }
            if (this@Event.inWebkit == null) {
                writeInt(0)
            } else {
                parcel.writeFlaggedBoolean(this@Event.inWebkit)
            }
            writeString(this@Event.dialog)
            writeString(this@Event.closeAkit)
            writeString(this@Event.query)
            writeString(this@Event.token)
            if (this@Event.freebanFeatured == null) {
                writeInt(0)
            } else {
                parcel.writeFlaggedBoolean(this@Event.freebanFeatured)
            }
            if (this@Event.showsMiniPlayer == null) {
                writeInt(0)
            } else {
                parcel.writeFlaggedBoolean(this@Event.showsMiniPlayer)
            }
            writeString(this@Event.title)
            writeString(this@Event.subtitle)
            writeString(this@Event.comment)
            writeString(this@Event.agreement)
            if (this@Event.autorotate == null) {
                writeInt(0)
            } else {
                parcel.writeFlaggedBoolean(this@Event.autorotate)
            }
            // type is written once as a plain string between the autorotate entry and the mlMode
            // flag, which makes it a handy anchor when checking that reads line up.
            writeString(this@Event.type)
            // mlMode is the first nullable Int; like slideId, intValue, typeId, launchEveryNth and
            // reqArtistsCount, it takes one int when null and two when set.
            if (this@Event.mlMode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(this@Event.mlMode)
            }
            if (this@Event.slideId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(this@Event.slideId)
            }
            if (this@Event.stopTimer == null) {
                writeInt(0)
            } else {
                parcel.writeFlaggedBoolean(this@Event.stopTimer)
            }
            writeString(this@Event.storyBlockId)
            writeString(this@Event.section)
            writeString(this@Event.market)
            // These two non-null Booleans skip the presence flag and are written as a plain 1 or
            // 0, so their reader must take exactly one int each, with no null case.
            writeInt(if (this@Event.localIsPushEvent) 1 else 0)
            writeInt(if (this@Event.localIsDeeplinkEvent) 1 else 0)
            writeString(this@Event.localInitReason)
            writeString(this@Event.localContentList)
            writeString(this@Event.localPlaybackMethod)
            writeString(this@Event.seamlessUriScheme)
            if (this@Event.intValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(this@Event.intValue)
            }
            if (this@Event.reload == null) {
                writeInt(0)
            } else {
                parcel.writeFlaggedBoolean(this@Event.reload)
            }
            if (this@Event.download == null) {
                writeInt(0)
            } else {
                parcel.writeFlaggedBoolean(this@Event.download)
            }
            if (this@Event.showLoader == null) {
                writeInt(0)
            } else {
                parcel.writeFlaggedBoolean(this@Event.showLoader)
            }
            if (this@Event.typeId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(this@Event.typeId)
            }
            writeString(this@Event.mediaSource)
            writeString(this@Event.campaign)
            if (this@Event.isPaywallNoSkippable == null) {
                writeInt(0)
            } else {
                parcel.writeFlaggedBoolean(this@Event.isPaywallNoSkippable)
            }
            writeString(this@Event.magicSvcSource)
            writeString(this@Event.mood)
            writeString(this@Event.situation)
            writeString(this@Event.customizeData)
            if (this@Event.showOnce == null) {
                writeInt(0)
            } else {
                parcel.writeFlaggedBoolean(this@Event.showOnce)
            }
            if (this@Event.launchEveryNth == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(this@Event.launchEveryNth)
            }
            if (this@Event.introStory == null) {
                writeInt(0)
            } else {
                parcel.writeFlaggedBoolean(this@Event.introStory)
            }
            if (this@Event.isError == null) {
                writeInt(0)
            } else {
                parcel.writeFlaggedBoolean(this@Event.isError)
            }
            writeString(this@Event.deeplinkSourceId)
            writeString(this@Event.categoryId)
            writeString(this@Event.embeddedAction)
            if (this@Event.reqArtistsCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(this@Event.reqArtistsCount)
            }
            writeString(this@Event.selectedContentFilter)
            if (this@Event.localIsFromSearch == null) {
                writeInt(0)
            } else {
                parcel.writeFlaggedBoolean(this@Event.localIsFromSearch)
            }
            writeString(this@Event.host)
            if (this@Event.isDoublePaywall == null) {
                writeInt(0)
            } else {
                parcel.writeFlaggedBoolean(this@Event.isDoublePaywall)
            }
            // The list is written as a presence flag, then its size, then each Plan in order. Two
            // plans give 1, 2 and both Plan bodies; an empty list gives 1, 0; null gives only 0.
            // Null and empty therefore stay distinct after unparceling.
            if (this@Event.plans == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(this@Event.plans.size)
                this@Event.plans.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            // explicit keeps the nullable Boolean layout whichever of its two JSON keys supplied
            // it; the parcel does not record which key was used.
            if (this@Event.explicit == null) {
                writeInt(0)
            } else {
                parcel.writeFlaggedBoolean(this@Event.explicit)
            }
            writeString(this@Event.promocode)
            writeString(this@Event.analyticsId)
            writeString(this@Event.analyticsLastTrackedScreenShownId)
            writeString(this@Event.elkTitle)
            writeString(this@Event.elkText)
            writeString(this@Event.projectId)
            writeString(this@Event.orientation)
            if (this@Event.rankerEnabled == null) {
                writeInt(0)
            } else {
                parcel.writeFlaggedBoolean(this@Event.rankerEnabled)
            }
            if (this@Event.skippable == null) {
                writeInt(0)
            } else {
                parcel.writeFlaggedBoolean(this@Event.skippable)
            }
            if (this@Event.completeOnce == null) {
                writeInt(0)
            } else {
                parcel.writeFlaggedBoolean(this@Event.completeOnce)
            }
            // The var source fields are written with whatever values they hold at write time, so
            // changes made after parsing are what get parceled.
            writeString(this@Event.source)
            writeString(this@Event.sourceName)
            writeString(this@Event.sourceBroadcastType)
            writeString(this@Event.sourceChildParam)
            writeString(this@Event.sourceSeed)
            // trackId and playlistId are var properties, which Kotlin will not smart-cast after a
            // null check because they could change in between. Each is therefore copied to a local
            // first, and the local is checked and written.
            val trackId = this@Event.trackId
            if (trackId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(trackId)
            }
            val playlistId = this@Event.playlistId
            if (playlistId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // playlistId is the only Long and is written with writeLong after its flag, so the
                // reader must use readLong here rather than readInt.
                writeLong(playlistId)
            }
        }
    }

    // Replaces the generated data-class string with a hand-built one whose labels do not always
    // match the property names or JSON keys. For example, mediaSource prints as pid, campaign as
    // c, market as gridMarket and explicit as isExplicitDisabled, so log searches must use these
    // labels. Nested success and fail print through this same method, recursively, and plans
    // prints through the list's own toString.
    override fun toString(): String {
        // Values are interpolated as they are, so a null property prints as the word null; an
        // Event with no success event shows success=null.
        return "Event(name=${this.name}, " +
            "id=${this.id}, " +
            "url=${this.url}, " +
            "success=${this.success}, " +
            "fail=${this.fail}, " +
            "subscriptionName=${this.subscriptionName}, " +
            "androidSubscription=${this.androidSubscription}, " +
            "subscriptionType=${this.subscriptionType}, " +
            "loginTrigger=${this.loginTrigger}, " +
            "isAutoplay=${this.autoplay}, " +
            "isAuth=${this.auth}, " +
            "isInWebkit=${this.inWebkit}, " +
            "alertDialog=${this.dialog}, " +
            "alertActionKit=${this.closeAkit}, " +
            "query=${this.query}, " +
            "token=${this.token}, " +
            "isFreebanFeatured=${this.freebanFeatured}, " +
            "shouldShowMiniPlayer=${this.showsMiniPlayer}, " +
            "title=${this.title}, " +
            "subtitle=${this.subtitle}, " +
            "comment=${this.comment}, " +
            "agreement=${this.agreement}, " +
            "isAutorotate=${this.autorotate}, " +
            "type=${this.type}, " +
            "mlMode=${this.mlMode}, " +
            "slideId=${this.slideId}, " +
            "isStopTimer=${this.stopTimer}, " +
            "storyBlockId=${this.storyBlockId}, " +
            "section=${this.section}, " +
            "gridMarket=${this.market}, " +
            "isPushEvent=${this.localIsPushEvent}, " +
            "isDeeplinkEvent=${this.localIsDeeplinkEvent}, " +
            "initReason=${this.localInitReason}, " +
            "contentList=${this.localContentList}, " +
            "playbackMethod=${this.localPlaybackMethod}, " +
            "seamlessUriScheme=${this.seamlessUriScheme}, " +
            "intValue=${this.intValue}, " +
            "isReload=${this.reload}, " +
            "isDownload=${this.download}, " +
            "shouldShowLoader=${this.showLoader}, " +
            "typeId=${this.typeId}, " +
            "pid=${this.mediaSource}, " +
            "c=${this.campaign}, " +
            "isPaywallNoSkippable=${this.isPaywallNoSkippable}, " +
            "magicSvcSource=${this.magicSvcSource}, " +
            "waveMood=${this.mood}, " +
            "waveSituation=${this.situation}, " +
            "customizeData=${this.customizeData}, " +
            "showOnce=${this.showOnce}, " +
            "launchEveryNth=${this.launchEveryNth}, " +
            "introStory=${this.introStory}, " +
            "isError=${this.isError}, " +
            "deeplinkSourceId=${this.deeplinkSourceId}, " +
            "categoryId=${this.categoryId}, " +
            "embeddedAction=${this.embeddedAction}, " +
            "reqArtistsCount=${this.reqArtistsCount}, " +
            "contentFilter=${this.selectedContentFilter}, " +
            "isFromSearch=${this.localIsFromSearch}, " +
            "host=${this.host}, " +
            "isDoublePaywall=${this.isDoublePaywall}, " +
            "primeSubscriptionPlans=${this.plans}, " +
            "isExplicitDisabled=${this.explicit}, " +
            "promocode=${this.promocode}, " +
            "analyticsId=${this.analyticsId}, " +
            "lastTrackedScreenShownId=${this.analyticsLastTrackedScreenShownId}, " +
            "elkTitle=${this.elkTitle}, " +
            "elkText=${this.elkText}, " +
            "skillProjectId=${this.projectId}, " +
            "skillOrientation=${this.orientation}, " +
            "isRankerEnabled=${this.rankerEnabled}, " +
            "isSkippable=${this.skippable}, " +
            "completeOnce=${this.completeOnce}, " +
            "source=${this.source}, " +
            "sourceName=${this.sourceName}, " +
            "broadcastType=${this.sourceBroadcastType}, " +
            "childParam=${this.sourceChildParam}, " +
            "seed=${this.sourceSeed}, " +
            "trackId=${this.trackId}, " +
            "playlistId=${this.playlistId})"
    }

    companion object {
        @JvmField val CREATOR:Parcelable.Creator<Event> = CreatorFactory(21)

    }
}
