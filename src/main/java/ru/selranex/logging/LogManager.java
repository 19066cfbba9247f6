/*
 * A process-wide singleton that passes each logging call to every sink registered for that level,
 * in list order: AndroidLogLogger, FabricLogger, FileLogger, then AppTracerLogger, with
 * ErrorNotificationLogger added for errors. init must run before getInstance, which returns null
 * until then. The level methods hold the manager's lock, so every sink sees messages in the same
 * order. An exception from a sink's throwable overload stops delivery to the sinks after it. flush
 * and deleteOldLogs reach only the file logger.
 */
package ru.selranex.logging;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

final class LogManager implements IVerboseLogger, IDebugLogger, IInfoLogger, IWarningLogger, IErrorLogger, IFlush, IDeleteOldLogs {

    private final static String TAG = "Grym/LogManager";

    /**
     * volatile makes the instance published in init visible to threads that read it without the
     * lock.
     */
    private static volatile LogManager sInstance = null;
    /**
     * getInstance skips its premature-call error while this is set, i.e. while the constructor
     * runs.
     */
    private static volatile boolean mIsInitializingNow = false;

    private ArrayList<IVerboseLogger> mVerboseLoggers = null;
    private ArrayList<IDebugLogger> mDebugLoggers = null;
    private ArrayList<IInfoLogger> mInfoLoggers = null;
    private ArrayList<IWarningLogger> mWarningLoggers = null;
    private ArrayList<IErrorLogger> mErrorLoggers = null;

    private ArrayList<IFlush> mFlushLoggers = null;
    private ArrayList<IDeleteOldLogs> mDeleteOldLogsLoggers = null;

    public static LogManager getInstance() {

        // Called before init, this logs an error and returns null, so callers must handle null.
        if (null == sInstance && mIsInitializingNow == false)
            android.util.Log.e(TAG, "getInstance called before init!");

        return sInstance;
    }

    public static void init(Context context) {

        // A second init is reported and otherwise ignored; the first Context and sinks stay in
        // place.
        if (sInstance != null)
            android.util.Log.e(TAG, "Double init!");

        if (sInstance == null) {
            // Double-checked locking: the inner check stops two racing threads from both building
            // an instance.
            synchronized (LogManager.class) {
                if (sInstance == null) {
                    mIsInitializingNow = true;
                    sInstance = new LogManager(context);
                    mIsInitializingNow = false;
                }
            }
        }
    }

    /**
     * Each sink is created once and shared by the level lists, so a single FileLogger receives
     * every level and keeps one writer and one rotation count.
     */
    private LogManager(Context context) {

        final AndroidLogLogger androidLogLogger = new AndroidLogLogger();
        final FabricLogger fabricLogger = new FabricLogger();
        final ErrorNotificationLogger errorNotificationLogger = new ErrorNotificationLogger(context);
        final FileLogger fileLogger = new FileLogger(context);

        final AppTracerLogger appTracerLogger = new AppTracerLogger();

        // Anonymous subclasses filled by instance initializers; the order of the add calls is the
        // delivery order.
        mVerboseLoggers = new ArrayList<IVerboseLogger>() { {
            add(androidLogLogger);
            if (fabricLogger != null)
                add(fabricLogger);
            add(fileLogger);
            add(appTracerLogger);
        } };

        mDebugLoggers = new ArrayList<IDebugLogger>() { {
            add(androidLogLogger);
            if (fabricLogger != null)
                add(fabricLogger);
            add(fileLogger);
            add(appTracerLogger);
        } };

        mInfoLoggers = new ArrayList<IInfoLogger>() { {
            add(androidLogLogger);
            if (fabricLogger != null)
                add(fabricLogger);
            add(fileLogger);
            add(appTracerLogger);
        } };

        mWarningLoggers = new ArrayList<IWarningLogger>() { {
            add(androidLogLogger);
            if (fabricLogger != null)
                add(fabricLogger);
            add(fileLogger);
            add(appTracerLogger);
        } };

        mErrorLoggers = new ArrayList<IErrorLogger>() { {
            add(androidLogLogger);
            if (fabricLogger != null)
                add(fabricLogger);
            // Runs before the file logger, so the notification counter is updated before the line
            // reaches disk.
            add(errorNotificationLogger);
            add(fileLogger);
            add(appTracerLogger);
        } };

        // Only the file logger takes part in flushing and in removing old logs.
        mFlushLoggers = new ArrayList<IFlush>() { {
            add(fileLogger);
        } };

        mDeleteOldLogsLoggers = new ArrayList<IDeleteOldLogs>() { {
            add(fileLogger);
        } };
    }

    /**
     * Synchronized on the manager, so one message reaches all sinks before another thread's
     * message starts.
     */
    synchronized public void v(String tag, String text) {

        for (IVerboseLogger logger : mVerboseLoggers) {
            logger.v(tag, text);
        }
    }

    synchronized public void d(String tag, String text) {

        for (IDebugLogger logger : mDebugLoggers) {
            logger.d(tag, text);
        }
    }

    synchronized public void i(String tag, String text) {

        for (IInfoLogger logger : mInfoLoggers) {
            logger.i(tag, text);
        }
    }

    synchronized public void w(String tag, String text) {

        for (IWarningLogger logger : mWarningLoggers) {
            logger.w(tag, text);
        }
    }

    synchronized public void e(String tag, String text) {

        for (IErrorLogger logger : mErrorLoggers) {
            logger.e(tag, text);
        }
    }

    /**
     * The first sink that throws ends the loop and the exception propagates; the sinks after it
     * never see the message.
     */
    synchronized public void v(String tag, String text, Throwable exception) throws IOException {

        for (IVerboseLogger logger : mVerboseLoggers) {
            logger.v(tag, text, exception);
        }
    }

    synchronized public void d(String tag, String text, Throwable exception) throws IOException {

        for (IDebugLogger logger : mDebugLoggers) {
            logger.d(tag, text, exception);
        }
    }

    synchronized public void i(String tag, String text, Throwable exception) throws IOException {

        for (IInfoLogger logger : mInfoLoggers) {
            logger.i(tag, text, exception);
        }
    }

    synchronized public void w(String tag, String text, Throwable exception) throws IOException {

        for (IWarningLogger logger : mWarningLoggers) {
            logger.w(tag, text, exception);
        }
    }

    synchronized public void w(String tag, Throwable exception) throws IOException {
        for (IWarningLogger logger : mWarningLoggers) {
            logger.w(tag, exception);
        }
    }

    synchronized public void e(String tag, String text, Throwable exception) throws IOException {

        for (IErrorLogger logger : mErrorLoggers) {
            logger.e(tag, text, exception);
        }
    }

    /**
     * Takes no manager lock, unlike the level methods.
     */
    public void flush() {

        for (IFlush flusher : mFlushLoggers) {
            flusher.flush();
        }
    }

    /**
     * Goes through FileLogger.deleteOldLogs, which empties the active file as well as the older
     * generations.
     */
    public void deleteOldLogs() {

        for (IDeleteOldLogs logRotator : mDeleteOldLogsLoggers) {
            logRotator.deleteOldLogs();
        }
    }
}
