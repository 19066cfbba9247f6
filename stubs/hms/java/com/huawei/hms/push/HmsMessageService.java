package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Huawei Push Kit's service base (see RemoteMessage): the host hands messages to
 * onMessageReceived and new tokens to onNewToken.
 */
public class HmsMessageService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
