/*
 * Counts error calls and, when dev mode is on, shows the running total in a debug notification
 * keyed "ERRORCOUNT". The Context is held weakly: once it is collected the count still rises, but
 * nothing is shown. The dev-mode flag and the message template are read on first use and then
 * cached.
 */
package ru.selranex.logging;

import android.content.Context;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import ru.selranex.dgismobile.R;
import ru.selranex.qsdk.DebugNotification;
import ru.selranex.qsdk.V4options;

class ErrorNotificationLogger implements IErrorLogger {

    private final static String TAG = "Grym/ErrorCatLogger";

    private WeakReference<Context> mContext = null;
    private Boolean mShowNotifications = null;

    private long mErrorCount = 0L;
    private String mMessageTemplateCache = null;

    ErrorNotificationLogger(Context context) {
        mContext = new WeakReference<>(context);
    }

    @Override
    public void e(String tag, String message) {
        e(tag, message, null);
    }

    @Override
    public void e(String tag, String message, Throwable throwable) {

        try {

            // Counted before any early return, so the total covers every call, even while
            // notifications are off.
            ++mErrorCount;

            if (mContext == null)
                return;

            final Context context = mContext.get();
            if (context == null)
                return;

            if (mShowNotifications == null)
                mShowNotifications = V4options.devMode(context);

            if (!mShowNotifications)
                return;

            if (mMessageTemplateCache == null)
                mMessageTemplateCache = context.getResources().getString(R.string.java_debug_notification_msg);

            // Every "%n" in the template is replaced by the count; after the seventh error it
            // becomes "7".
            DebugNotification.setText(context, "ERRORCOUNT", mMessageTemplateCache.replace("%n", String.valueOf(mErrorCount)));

        } catch (Throwable t) {
            // Any failure goes to the Android log instead, so it does not propagate to the caller.
            android.util.Log.e(TAG, "Failed to call 'e': ", t);
        }
    }
}
