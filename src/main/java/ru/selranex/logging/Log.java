package ru.selranex.logging;

import android.content.Context;

import java.io.IOException;

/**
 * The app's logging facade. After init every call goes through LogManager to its sinks; before
 * init, or when a sink fails, it goes straight to the Android log.
 */
public final class Log {

    private Log() {
    }

    public static void init(Context context) {
        LogManager.init(context);
    }

    public static void v(String tag, String text) {
        log(manager -> manager.v(tag, text), () -> android.util.Log.v(tag, text));
    }

    public static void d(String tag, String text) {
        log(manager -> manager.d(tag, text), () -> android.util.Log.d(tag, text));
    }

    public static void i(String tag, String text) {
        log(manager -> manager.i(tag, text), () -> android.util.Log.i(tag, text));
    }

    public static void w(String tag, String text) {
        log(manager -> manager.w(tag, text), () -> android.util.Log.w(tag, text));
    }

    public static void e(String tag, String text) {
        log(manager -> manager.e(tag, text), () -> android.util.Log.e(tag, text));
    }

    public static void v(String tag, String text, Throwable exception) {
        log(manager -> manager.v(tag, text, exception), () -> android.util.Log.v(tag, text, exception));
    }

    public static void d(String tag, String text, Throwable exception) {
        log(manager -> manager.d(tag, text, exception), () -> android.util.Log.d(tag, text, exception));
    }

    public static void i(String tag, String text, Throwable exception) {
        log(manager -> manager.i(tag, text, exception), () -> android.util.Log.i(tag, text, exception));
    }

    public static void w(String tag, String text, Throwable exception) {
        log(manager -> manager.w(tag, text, exception), () -> android.util.Log.w(tag, text, exception));
    }

    public static void w(String tag, Throwable exception) {
        log(manager -> manager.w(tag, exception), () -> android.util.Log.w(tag, exception));
    }

    public static void e(String tag, String text, Throwable exception) {
        log(manager -> manager.e(tag, text, exception), () -> android.util.Log.e(tag, text, exception));
    }

    /** A call on the log manager, whose file sink may fail. */
    private interface ManagerCall {
        void on(LogManager manager) throws IOException;
    }

    private static void log(ManagerCall call, Runnable fallback) {
        LogManager manager = LogManager.getInstance();
        if (manager != null) {
            try {
                call.on(manager);
                return;
            } catch (IOException ignored) {
            }
        }
        fallback.run();
    }

    /**
     * Removes the log files the file sink wrote (e.g. when the user revokes consent); nothing
     * before init.
     */
    public static void deleteOldLogs() {
        LogManager manager = LogManager.getInstance();
        if (manager != null)
            manager.deleteOldLogs();
    }
}
