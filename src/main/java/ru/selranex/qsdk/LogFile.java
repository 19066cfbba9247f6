package ru.selranex.qsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.selranex.logging.Log;

/**
 * The Java side of the app log: each line goes to the app's logging facade and to every added sink;
 * errors are counted and the count is handed to the error handler given at init.
 */
public final class LogFile {

    /** Told of the running error count after each logged error. */
    public interface ErrorHandler {
        void setContext(Context context);

        void onError(long num_errors);
    }

    /** A further receiver of every logged line. */
    public interface AdditionalSink {
        void log(String msg);
    }

    private static ErrorHandler s_error_handler_ = null;
    private static final List<AdditionalSink> s_sinks_ = new ArrayList<>();
    private static long s_num_errors_ = 0;

    private LogFile() {
    }

    public static synchronized void init(Context context, ErrorHandler error_handler) {
        s_error_handler_ = error_handler;
        if (null != error_handler) {
            error_handler.setContext(context.getApplicationContext());
        }
    }

    public static synchronized void addAdditionalSink(AdditionalSink sink) {
        if (!s_sinks_.contains(sink)) {
            s_sinks_.add(sink);
        }
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
        toSinks("V", tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
        toSinks("D", tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
        toSinks("I", tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
        toSinks("W", tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
        toSinks("E", tag, msg);
        ErrorHandler handler;
        long count;
        synchronized (LogFile.class) {
            count = ++s_num_errors_;
            handler = s_error_handler_;
        }
        if (null != handler) {
            handler.onError(count);
        }
    }

    private static void toSinks(String level, String tag, String msg) {
        List<AdditionalSink> sinks;
        synchronized (LogFile.class) {
            if (s_sinks_.isEmpty()) {
                return;
            }
            sinks = new ArrayList<>(s_sinks_);
        }
        String line = level + "/" + tag + ": " + msg;
        for (AdditionalSink sink : sinks) {
            sink.log(line);
        }
    }
}
