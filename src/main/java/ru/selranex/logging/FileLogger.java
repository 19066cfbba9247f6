/*
 * Writes each message as a line to a per-process text file and keeps up to mMaxLogs numbered
 * generations, rotating when the characters written pass mMaxLogSize. The constructor reads the
 * limits from V4options, picks the external files directory or falls back to internal storage,
 * then rotates once so each run starts with a fresh active file. writeToFile and doLogRotate share
 * writer_, path_ and count_ under the object lock. An I/O failure in either one sets writer_ and
 * path_ to null, and from then on every write is skipped.
 */
package ru.selranex.logging;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.selranex.qsdk.ProcessInfo;
import ru.selranex.qsdk.V4options;

class FileLogger implements IVerboseLogger, IDebugLogger, IInfoLogger, IWarningLogger, IErrorLogger, IFlush, IDeleteOldLogs {

    private final static String TAG = "Grym/LogFile";
    /**
     * Root locale keeps the digits stable whatever the device language; timestamps end with the
     * zone offset in parentheses, e.g. "(+0300)".
     */
    private final static SimpleDateFormat date_format_ = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss (Z)", Locale.ROOT);

    private Writer writer_ = null;
    private String path_ = null;

    /**
     * Number of files kept, the active one included: with 5, names run from the base path up to
     * ".4".
     */
    private int mMaxLogs = 5;
    private int mUpdateServiceLogCountFactor = 3;
    /**
     * Rotation threshold, counted in String.length characters rather than bytes, so the UTF-8 file
     * can be larger.
     */
    private int mMaxLogSize = 512 * 1024;

    /**
     * Characters written since the last rotation; reset by doLogRotate.
     */
    private int count_ = 0;

    FileLogger(Context context) {

        try {
            mMaxLogs = (int)V4options.longValue(context, "--log-count", mMaxLogs);
            mMaxLogSize = (int)V4options.longValue(context, "--log-size", mMaxLogSize);

            String fallbackProcessName = "unknown_process";
            String processName = ProcessInfo.getProcessName(context);

            if (processName == null || processName.length() == 0) {
                android.util.Log.e(TAG, "Could not get process name, using evil fallback!");
                processName = fallbackProcessName;
            } else {
                if (ProcessInfo.isUpdateServiceProcessName(processName)) {
                    // With the defaults, 5 becomes 15 for the update-service process.
                    mMaxLogs *= mUpdateServiceLogCountFactor;
                }
            }

            // Colons become dashes, so "app:service" gives "app-service.txt".
            processName = processName.replace(':', '-');

            final String processFileName = processName + ".txt";
            android.util.Log.i(TAG, "LogFile constructed for: " + processFileName);

            try {
                File extDir = context.getExternalFilesDir(null);
                String logPath = extDir.getPath() + "/logs/";
                File logFile = new File(logPath);
                // A null external directory throws above and is caught below, which leaves file
                // logging off.
                if (!logFile.exists() && !logFile.mkdir()) {
                    android.util.Log.e(TAG, "Failed to create external directory for storing logs: " + logPath);

                    logPath = context.getFilesDir().getPath() + "/";
                    File internalDir = new File(logPath);

                    android.util.Log.i(TAG, "Falling back to: " + logPath);

                    // A failure is only logged; the path is used anyway, and opening the file in
                    // doLogRotate then decides whether logging works.
                    if (!internalDir.mkdir())
                        android.util.Log.e(TAG, "Failed to create internal directory for storing logs: " + logPath);
                }

                path_ = logPath + processFileName;
                // With true, a non-empty file from a previous run moves to ".1" and a fresh active
                // file is opened.
                doLogRotate(true);
            } catch (Throwable t) {
                android.util.Log.e(TAG, "Could not create log directory or do initlial logrotate: " + t);
                path_ = null;
            }

        } catch (Throwable t) {
            android.util.Log.e(TAG, "Failed to create FileLogger: " + t);
        }
    }

    /**
     * Maps a generation index to a file name: 0 is the base path and n>0 appends ".n", so 2 gives
     * "<name>.txt.2". Returns null while path_ is unset.
     */
    private String fileName(int index) {
        if (path_ == null) {
            return null;
        }

        if (0 == index)
            return path_;

        return path_ + "." + index;
    }

    /**
     * With true, moves each generation up one slot and drops the oldest. With false, deletes every
     * generation, the active file included. Either way the active file is then reopened empty.
     */
    private synchronized void doLogRotate(boolean applyLogRotationCycleToExistingFiles) {
        android.util.Log.i(TAG, "doLogRotate");

        // Reset first, so the size budget restarts even when the method returns early.
        count_ = 0;

        if (path_ == null) {
            android.util.Log.e(TAG, "Log path is not set or logging is disabled, won't rotate logs.");
            return;
        }

        try {

            // The open writer has to be closed before its file is renamed, deleted or reopened.
            if (writer_ != null) {
                writer_.close();
                writer_ = null;
            }

            FileOutputStream ostream;

            final File file = new File(path_);

            // When rotating, an empty active file is reopened in place and older files are left alone.
            if (!applyLogRotationCycleToExistingFiles || (file.exists() && file.length() > 0))
            {
                // The oldest slot is cleared first so the highest rename target is free; delete
                // just returns false when the file is absent.
                final String deletedFileName = fileName(mMaxLogs - 1);
                try {
                    final File deleted = new File(deletedFileName);
                    deleted.delete();
                } catch (Throwable t) {
                    android.util.Log.d(TAG, "Did not delete: " + deletedFileName, t);
                }

                // Walks downward so each file moves into a slot already vacated; with 5 the order
                // is .3→.4, .2→.3, .1→.2, base→.1.
                int index = mMaxLogs - 1;

                while (index > 0)
                {
                    File file1 = new File(fileName(index - 1));

                    if (applyLogRotationCycleToExistingFiles) {
                        File file2 = new File(fileName(index));

                        try {
                            file1.renameTo(file2);
                        } catch (Throwable t) {
                            android.util.Log.d(TAG, "Exception while renaming: " + file1.getPath() + " to " + file2.getPath(), t);
                        }
                    }
                    else {
                        try {
                            file1.delete();
                        } catch (Throwable t) {
                            android.util.Log.d(TAG, "Exception while deleting: " + file1.getPath(), t);
                        }
                    }

                    --index;
                }
            }

            // Opened without append, so the active file starts empty.
            ostream = new FileOutputStream(file);

            writer_ = new OutputStreamWriter(ostream, "UTF-8");
        }
        catch (Throwable t) {
            android.util.Log.e(TAG, "Log rotation exception, logs won't be recorded anymore: " + t);
            writer_ = null;
            path_ = null;
        }
    }

    private synchronized void writeToFile(LogLevel level, String tag, String text) {

        try {
            if (writer_ != null) {
                // One line per call: the level's toString, timestamp, "[tag]", then text.
                String s = level.toString() + " " + date_format_.format(new Date()) + " [" + tag + "] " + text + "\n";
                // Counted before the check, so the line that crosses the limit causes a rotation
                // and goes into the new file. With 524288, a line of 200 taking count_ from 524200
                // to 524400 rotates first, and count_ restarts at 0 without that line's length.
                count_ += s.length();
                if (count_ > mMaxLogSize) {
                    doLogRotate(true);
                    if (writer_ == null)
                    {
                        android.util.Log.e(TAG, "Log rotation failed, the unwritten log message is: " + s);
                        return;
                    }
                }
                writer_.write(s, 0, s.length());
                // Only error lines are flushed at once; other levels stay in the writer's buffer
                // until flush or an error line.
                if (LogLevel.E == level) {
                    writer_.flush();
                }
            }
        }
        catch (Throwable t) {
            android.util.Log.e(TAG, "Log write exception, logs won't be recorded anymore: " + t);
            writer_ = null;
            path_ = null;
        }
    }

    public void d(String tag, String text) {

        writeToFile(LogLevel.D, tag, text);
    }

    public void d(String tag, String text, Throwable exception) {
        // The throwable's toString is appended directly after text, with no separator and no stack
        // trace.
        d(tag, text + exception);
    }

    @Override
    public void deleteOldLogs() {
        // false empties all generations; the confirmation line is then the first entry in the new
        // active file.
        doLogRotate(false);
        d(TAG, "Older logs have been removed.");
    }

    public void e(String tag, String text) {

        writeToFile(LogLevel.E, tag, text);
    }

    public void e(String tag, String text, Throwable exception) {
        e(tag, text + exception);
    }

    @Override
    public void flush() {
        try {
            if (writer_ != null) {
                writer_.flush();
            }
        } catch (Throwable t) {
            android.util.Log.e(TAG, "Failed to flush logger: ", t);
        }
    }

    public void i(String tag, String text) {

        writeToFile(LogLevel.I, tag, text);
    }

    public void i(String tag, String text, Throwable exception) {
        i(tag, text + exception);
    }

    public void v(String tag, String text) {
        writeToFile(LogLevel.V, tag, text);
    }

    public void v(String tag, String text, Throwable exception) {
        v(tag, text + exception);
    }

    public void w(String tag, String text) {
        writeToFile(LogLevel.W, tag, text);
    }

    public void w(String tag, String text, Throwable exception) {
        w(tag, text + exception);
    }

    public void w(String tag, Throwable exception) {
        // toString gives the class name and message; a null exception throws NullPointerException
        // here.
        w(tag, exception.toString());
    }
}
