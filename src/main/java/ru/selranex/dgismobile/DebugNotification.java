/*
 * Posts notifications on the main thread and provides the shared LogFile error handler that
 * LoggerInitializer registers. setContext gives the handler a weakly held context. On each onError
 * with a nonzero count, the handler decides once, from the V4options flags "-G" and "--developer",
 * whether to notify, and caches that choice. When enabled, it shows a notification with a fixed id
 * whose text carries the error count.
 */
package ru.selranex.dgismobile;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;

import ru.selranex.qsdk.LogFile;
import ru.selranex.qsdk.V4options;

public class DebugNotification {
    /**
     * Posting to the context's main looper lets callers on any thread use this; the builder is
     * given the application context.
     */
    public static void showDebugNotification(final Context context, final String line1, final String line2, final int id) {
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Notification.Builder notification_builder =
                        new Notification.Builder(context.getApplicationContext())
                                .setSmallIcon(R.drawable.cat)
                                .setContentTitle(line1)
                                .setContentText(line2);

                NotificationManager notification_manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Notifying again with the same id replaces the earlier notification instead of
                // adding another, so repeated errors update one entry.
                notification_manager.notify(id, notification_builder.build());
            }
        });
    }

    private static String TAG = "GrymMobile/UpdateNotification";

    /**
     * A single static instance, so the cached flag and the context apply to the whole process.
     */
    public static final LogFile.ErrorHandler s_java_error_handler = new JavaErrorHandler();
    private static class JavaErrorHandler implements LogFile.ErrorHandler {
        /**
         * The weak reference lets the context be collected even though this handler sits in a
         * static field; onError then logs and returns.
         */
        private WeakReference<Context> context_ = null;
        /**
         * Null means not yet decided. It is computed on the first error that has a live context
         * and is never re-read, so later option changes have no effect.
         */
        private Boolean show_notifications_ = null;

        public JavaErrorHandler() { }

        @Override
        public void setContext(Context context) {
            if(null != context) {
                context_ = new WeakReference<Context>(context);
            } else {
                context_ = null;
            }
        }


        @Override
        public void onError(long num_errors) {
            if((null == context_) || (0 == num_errors)) {
                LogFile.d(TAG, "onError: context is null or count is 0.");
                return;
            }

            Context context = context_.get();
            if(null == context) {
                LogFile.d(TAG, "onError: failed to lock weak reference to context.");
                return;
            }

            if(null == show_notifications_) {
                show_notifications_ = V4options.contains(context, "-G") || V4options.contains(context, "--developer");
                LogFile.d(TAG, "onError: show_notifications == " + show_notifications_);
            }

            if(show_notifications_) {
                String title = context.getResources().getString(R.string.java_debug_notification_title);
                // Every "%n" in the message becomes the count; for example, 3 errors replaces "%n"
                // with "3".
                String msg = context.getResources().getString(R.string.java_debug_notification_msg).replace("%n", String.valueOf(num_errors));
                showDebugNotification(context, title, msg, 16);
            }
        }
    }
}
