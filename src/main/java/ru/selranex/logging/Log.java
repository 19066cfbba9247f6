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
        LogManager manager = LogManager.getInstance();
        if (manager != null)
            manager.v(tag, text);
        else
            android.util.Log.v(tag, text);
    }

    public static void d(String tag, String text) {
        LogManager manager = LogManager.getInstance();
        if (manager != null)
            manager.d(tag, text);
        else
            android.util.Log.d(tag, text);
    }

    public static void i(String tag, String text) {
        LogManager manager = LogManager.getInstance();
        if (manager != null)
            manager.i(tag, text);
        else
            android.util.Log.i(tag, text);
    }

    public static void w(String tag, String text) {
        LogManager manager = LogManager.getInstance();
        if (manager != null)
            manager.w(tag, text);
        else
            android.util.Log.w(tag, text);
    }

    public static void e(String tag, String text) {
        LogManager manager = LogManager.getInstance();
        if (manager != null)
            manager.e(tag, text);
        else
            android.util.Log.e(tag, text);
    }

    public static void v(String tag, String text, Throwable exception) {
        try {
            LogManager manager = LogManager.getInstance();
            if (manager != null) {
                manager.v(tag, text, exception);
                return;
            }
        } catch (IOException ignored) {
        }
        android.util.Log.v(tag, text, exception);
    }

    public static void d(String tag, String text, Throwable exception) {
        try {
            LogManager manager = LogManager.getInstance();
            if (manager != null) {
                manager.d(tag, text, exception);
                return;
            }
        } catch (IOException ignored) {
        }
        android.util.Log.d(tag, text, exception);
    }

    public static void i(String tag, String text, Throwable exception) {
        try {
            LogManager manager = LogManager.getInstance();
            if (manager != null) {
                manager.i(tag, text, exception);
                return;
            }
        } catch (IOException ignored) {
        }
        android.util.Log.i(tag, text, exception);
    }

    public static void w(String tag, String text, Throwable exception) {
        try {
            LogManager manager = LogManager.getInstance();
            if (manager != null) {
                manager.w(tag, text, exception);
                return;
            }
        } catch (IOException ignored) {
        }
        android.util.Log.w(tag, text, exception);
    }

    public static void w(String tag, Throwable exception) {
        try {
            LogManager manager = LogManager.getInstance();
            if (manager != null) {
                manager.w(tag, exception);
                return;
            }
        } catch (IOException ignored) {
        }
        android.util.Log.w(tag, exception);
    }

    public static void e(String tag, String text, Throwable exception) {
        try {
            LogManager manager = LogManager.getInstance();
            if (manager != null) {
                manager.e(tag, text, exception);
                return;
            }
        } catch (IOException ignored) {
        }
        android.util.Log.e(tag, text, exception);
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
