/*
 * Shared string ids for notification channel groups, channels and tags, and integer notification
 * ids and request codes, used by NotificationChannels and NotificationCreator.
 */
package ru.selranex.qsdk;

public class NotificationIds {
    public static final String
            NOTIFICATIONS_GROUP_ID = "notificationGroup",
            PUSH_NOTIFICATION_GROUP_ID = "pushNotificationsGroup",

            UPDATE_PROGRESS_CHANNEL_ID = "updateProgressNotificationChannel",
            CITY_INSTALLED_CHANNEL_ID = "cityInstalledNotificationChannel",
            APP_BACKGROUND_NAVIGATION_CHANNEL_ID = "appBackgroundNavigationChannel",
            APP_BACKGROUND_NAVIGATION_POPUP_CHANNEL_ID = "appBackgroundNavigationChannelPopup",
            APP_BACKGROUND_NAVIGATION_WEARABLE_CHANNEL_ID = "appBackgroundNavigationChannelWearable",
            APP_FUNCTIONING_CHANNEL_ID = "appFunctioningNotificationChannel",
            FRIENDS_NOTIFICATION_CHANNEL_ID = "friendsNotificationChannel",
            PUSH_NOTIFICATION_CHANNEL_ID = "pushNotificationsChannel",

            TAG_FRIENDS_NOTIFICATION = "FriendsNotification",
            TAG_PUSH_NOTIFICATION = "PushNotification",
            TAG_REGION_READY_NOTIFICATION = "RegionReadyNotification";


    /**
     * ONGOING_NOTIFICATION_ID 13 matches the request code NotificationCreator uses for the tap
     * intent, and button request codes count up from ONGOING_NOTIFICATION_BUTTON_ID_BASE 20. The
     * region-ready range 30 to 1000030 ends just before the friends range starting at 1000031, so
     * the two do not overlap.
     */
    public static final int ID_START_ACTIVITY = 11,
            ID_CLOSE_NOTIFICATION = 12,
            DEBUG_NOTIFICATION_ID_APP = 15,
            DEBUG_NOTIFICATION_ID_SERVICE = 16,
            ID_PUSH_NOTIFICATION = 17,
            ID_UPDATE_NOTIFICATION = 18,
            CAR_KEEPALIVE_NOTIFICATION_ID = 19,

            ONGOING_NOTIFICATION_ID = 13,
            ONGOING_NOTIFICATION_WEARABLE_ID = 14,

            ID_FRIENDS_NOTIFICATION_BASE = 1000031,
            PUSH_NOTIFICATIONS_MAX_COUNT = 5,
            ID_FRIENDS_NOTIFICATION_LAST = 11000031,

            NOTIFICATION_ID_REGION_READY_BASE = 30,
            NOTIFICATION_ID_REGION_READY_LAST = 1000030,

            ONGOING_NOTIFICATION_BUTTON_ID_BASE = 20
    ;

    /**
     * ARGB with full alpha in the top byte, the same layout a hex Color extra parses into.
     */
    public static final int
            NOTIFICATION_COLOR = 0xFF30B300;
}
