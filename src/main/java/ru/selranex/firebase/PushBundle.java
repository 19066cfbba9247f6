/*
 * Wraps a push message Bundle and reads its fields lazily, caching each parsed value in a field on
 * first access; a null bundle yields null or false. The friend-notification checks build on one
 * another, and the notification id is derived from the public user id.
 */
package ru.selranex.firebase;

import android.os.Bundle;

public class PushBundle {
    private final Bundle mBundle;

    private Boolean mIsFriendNotification = null;
    private Boolean mIsFriendPersonalNotification = null;
    private String mPublicUserId = null;
    private String mAvatarUrl = null;

    private Integer mFriendsNotificationId = null;
    private Integer mFriendsNotificationCancelId = null;
    private Integer mFriendsNotificationRequestCode = null;

    public PushBundle(Bundle bundle) {
        mBundle = bundle;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public String getPublicUserId() {
        // A null result is not cached, so a missing key is looked up again on every call.
        if (mPublicUserId == null) {
            mPublicUserId = mBundle == null ? null : mBundle.getString("public_user_id");
        }
        return mPublicUserId;
    }

    public String getAvatarUrl() {
        if (mAvatarUrl == null) {
            // Both size placeholders become 256, so "a/{width}x{height}" gives "a/256x256"; a
            // missing key gives an empty string.
            mAvatarUrl = mBundle == null ? null : mBundle.getString("ava", "").replace("{width}", "256").replace("{height}", "256");
        }
        return mAvatarUrl;
    }

    public boolean isFriendsNotification() {
        if (mIsFriendNotification == null) {
            mIsFriendNotification = mBundle != null && mBundle.getString("campaign", "").contains("friend_on_map");
        }
        return mIsFriendNotification;
    }

    public boolean isFriendsPersonalNotification() {
        if (mIsFriendPersonalNotification == null) {
            // mBundle is only dereferenced after isFriendsNotification() returned true, which
            // implies the bundle is non-null.
            mIsFriendPersonalNotification = isFriendsNotification() && getPublicUserId() != null && !"friend_on_map_geofence".equals(mBundle.getString("campaign", ""));
        }
        return mIsFriendPersonalNotification;
    }



    public int getFriendsNotificationId() {
        if (mFriendsNotificationId == null) {
            // Needs a non-null public user id. For a hash of 12345678 the remainder is 2345678,
            // giving 3345709.
            mFriendsNotificationId = (1000031 + (Math.abs(getPublicUserId().hashCode()) % 10000000));
        }
        return mFriendsNotificationId;
    }

    /**
     * Returns the same value as getFriendsNotificationId(), as does the request code below.
     */
    public int getFriendsNotificationCancelId() {
        return getFriendsNotificationId();
    }

    public int getFriendsNotificationRequestCode() {
        return getFriendsNotificationId();
    }
}
