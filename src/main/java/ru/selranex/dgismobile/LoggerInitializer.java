/*
 * Sets up process-wide logging. init connects LogFile to DebugNotification's error handler once,
 * and enableCrashlyticsLog adds a Crashlytics sink once. The methods are synchronized on the
 * class, so concurrent callers from activities and services get a single setup.
 */
package ru.selranex.dgismobile;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import ru.selranex.qsdk.LogFile;

public class LoggerInitializer {
    /**
     * Every activity and service calls init from onCreate, and this flag makes every call after
     * the first do nothing.
     */
    private static boolean s_is_initialized_ = false;

    static synchronized public void init(Context context) {
        if(!s_is_initialized_) {
            LogFile.init(context, DebugNotification.s_java_error_handler);
            s_is_initialized_ = true;
        }
    }

    private static CrashlyticsSink s_crashlytics_sink_ = null;

    static synchronized public void enableCrashlyticsLog() {
        if(null == s_crashlytics_sink_) {
            s_crashlytics_sink_ = new CrashlyticsSink();
            LogFile.addAdditionalSink(s_crashlytics_sink_);
        }
    }

    /**
     * Does nothing until enableCrashlyticsLog has created the sink.
     */
    static synchronized public void logToCrashlytics(String msg) {
        if(null != s_crashlytics_sink_) {
            s_crashlytics_sink_.log(msg);
        }
    }

    private static class CrashlyticsSink implements LogFile.AdditionalSink {
        private final static String TAG = "GrymMobile/CrashlyticsSink";

        /**
         * The first exception from Crashlytics.log turns the sink off for good, and later messages
         * are dropped. The flag is cleared before LogFile.e, so if LogFile passes that error
         * message back to this sink, it is dropped instead of re-entering Crashlytics.
         */
        private boolean enabled_ = true;

        @Override
        public void log(String msg) {
            if(enabled_) {
                try {
                    Crashlytics.log(msg);
                } catch (Exception e) {
                    enabled_ = false;
                    LogFile.e(TAG, "Log exception: " + e);
                }
            }
        }
    }
}
