package ru.selranex.firebase;

import android.os.Bundle;

/**
 * Push data shared by the notification configs.
 */
class GrymPushNotificationConfig
{
    /** The sender's public user id, null when the push has none. */
    static String getPublicUserId(Bundle pushBundle)
    {
        return pushBundle == null ? null : pushBundle.getString("public_user_id");
    }
}
