/*
 * Holds the string ids of the notification groups and channels that NotificationChannels
 * registers, and the integer ids passed to NotificationManager. Integer ids need to stay distinct,
 * because posting with an id already in use replaces that notification. The check-in id is shared
 * by NotificationHelper, which posts with it, and FeedbackBroadcastReceiver, which cancels it.
 */
package ru.selranex.dgismobile;

/**
 * Notification ID values and notification channel/group identifiers.
 */
public class NotificationIds {
    // Green notification color.
    public static final int NOTIFICATION_COLOR = 0xff30b300;

    // Channels and groups
    public static final String NOTIFICATIONS_GROUP_ID = "notificationGroup";
    /**
     * Channels refer to these group ids through setGroup, so both groups must be created before
     * the channels.
     */
    public static final String PUSH_NOTIFICATION_GROUP_ID = "pushNotificationsGroup";

    /**
     * The system keys each saved channel by its id string, so renaming a constant creates a new
     * channel and leaves the old one with its user settings.
     */
    public static final String UPDATE_PROGRESS_CHANNEL_ID = "updateProgressNotificationChannel";
    public static final String CITY_INSTALLED_CHANNEL_ID = "cityInstalledNotificationChannel";
    public static final String APP_BACKGROUND_NAVIGATION_CHANNEL_ID = "appBackgroundNavigationChannel";
    public static final String APP_BACKGROUND_NAVIGATION_POPUP_CHANNEL_ID = "appBackgroundNavigationChannelPopup";
    public static final String APP_FUNCTIONING_CHANNEL_ID = "appFunctioningNotificationChannel";
    public static final String MESSENGER_NOTIFICATION_CHANNEL_ID = "messengerNotificationsChannel";
    public static final String CHECKIN_NOTIFICATION_CHANNEL_ID = "checkinNotificationsChannel";
    public static final String PUSH_NOTIFICATION_CHANNEL_ID = "pushNotificationsChannel";

    // UI Notifications

    // Base for ongoing notification button ids
    public static final int ONGOING_NOTIFICATION_BUTTON_ID_BASE = 0x14; // 20

    // Ongoing notification
    public static final int ONGOING_NOTIFICATION_ID = 0x0d; // 13

    // Reserved notification Ids
    public static final int ID_START_ACTIVITY = 0x0b;    // 11
    /**
     * Fixed ids sit in the range 11 to 19; the two bases start at 20 and 30.
     */
    public static final int ID_CLOSE_NOTIFICATION = 0x0c;// 12

    public static final int DEBUG_NOTIFICATION_ID_SERVICE = 0x0f;  // 15
    public static final int DEBUG_NOTIFICATION_ID_APP = 0x0e;     // 14

    // Checkin notification
    public static final int CHECKIN_FOUND_NOTIFICATION_ID = 0x13; // 19

    /** Base for notifications that downloads of individual regions are done. */
    public static final int NOTIFICATION_ID_REGION_READY_BASE = 0x1e;   // 30

    // Push notifications
    public static final int ID_PUSH_NOTIFICATION = 0x10;             // 16
    public static final int ID_PUSH_NOTIFICATION_MESSENGER = 0x11;   // 17
    /**
     * The check-in id 19 is the highest fixed id, just below the ongoing button base of 20.
     */
    public static final int ID_UPDATE_NOTIFICATION = 0x12; // 18
}
