package ru.selranex.firebase;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

/**
 * What a kind of push notification decides for itself: channel, tag, ids, request code, badge
 * and whether it shows its time. The texts, sent time and push data are common.
 */
abstract class GrymPushNotificationConfigBase
{
    protected final Context mContext;
    protected final String mTitle;
    protected final String mBody;
    protected final String mChannelId;
    protected final long mSentTime;
    protected final Bundle mPushBundle;
    protected final String mPublicUserId;

    GrymPushNotificationConfigBase(Context context, String title, String body, String channelId,
                                   long sentTime, Bundle pushBundle, String publicUserId)
    {
        mContext = context;
        mTitle = title;
        mBody = body;
        mChannelId = channelId;
        mSentTime = sentTime;
        mPushBundle = pushBundle;
        mPublicUserId = publicUserId;
    }

    public long getSentTime()
    {
        return mSentTime;
    }

    /**
     * One past the highest id shown under the tag, so a new notification never replaces a shown
     * one; 0 when none is shown.
     */
    protected int findNextNotificationId(String tag)
    {
        int next = 0;
        NotificationManager notificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification bar : notificationManager.getActiveNotifications())
        {
            if (tag.equals(bar.getTag()))
                next = Math.max(next, bar.getId() + 1);
        }
        return next;
    }

    public abstract String getNotificationChannelId();

    public abstract String getNotificationTag();

    public abstract int getNotificationId();

    public abstract int getRequestCode();

    public abstract int getBadgeCount();

    /** -1 when no notification is cancelled first. */
    public abstract int getCanceledNotificationId();

    public abstract boolean getShowWhen();
}
