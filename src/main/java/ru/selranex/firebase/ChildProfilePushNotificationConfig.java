/*
 * Supplies the notification settings for child-profile pushes by overriding fixed values on a
 * shared base configuration. The constructor hands all push data to the base class. The overrides
 * give a fixed channel and tag, derive the PendingIntent-style request code from the send time,
 * and take the notification ID from the base class's search on the tag.
 */
package ru.selranex.firebase;

import android.content.Context;
import android.os.Bundle;

class ChildProfilePushNotificationConfig extends GrymPushNotificationConfigBase
{
    public ChildProfilePushNotificationConfig(
        Context context,
        String title,
        String body,
        String channelId,
        long sentTime,
        Bundle pushBundle,
        String publicUserId)
    {
        super(context, title, body, channelId, sentTime, pushBundle, publicUserId);
    }

    @Override
    public String getNotificationChannelId()
    {
        return "childProfileNotificationsChannel";
    }

    @Override
    public String getNotificationTag()
    {
        return "ChildProfileNotification";
    }

    @Override
    public int getNotificationId()
    {
        // Passes this config's own tag to the base class helper, so the next-ID lookup is done
        // within child-profile notifications.
        return findNextNotificationId(getNotificationTag());
    }

    @Override
    public int getRequestCode()
    {
        GrymPushNotificationConfig.getPublicUserId(mPushBundle);
        // Truncates the send time to int, takes its absolute value and keeps the last seven
        // digits, then adds an offset. For example, a sentTime of 123456789 gives 3456789 plus
        // 61000037, which is 64456826. For any cast value except Integer.MIN_VALUE, the result
        // lies between 61000037 and 71000036.
        return Math.abs((int) getSentTime()) % 10000000 + 61000037;
    }

    @Override
    public int getBadgeCount()
    {
        return 1;
    }

    @Override
    public int getCanceledNotificationId()
    {
        return -1;
    }

    @Override
    public boolean getShowWhen()
    {
        return true;
    }
}
