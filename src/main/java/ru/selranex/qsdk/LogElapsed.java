package ru.selranex.qsdk;

import android.os.SystemClock;

import ru.selranex.logging.Log;

/**
 * Measures a step of the start: created where the step begins, end() logs how long it took.
 */
public class LogElapsed {
    private static final String TAG = "Grym/Elapsed";

    private final String mName;
    private final long mStart;

    public LogElapsed(String name) {
        mName = name;
        mStart = SystemClock.elapsedRealtime();
    }

    public void end() {
        Log.i(TAG, mName + " took " + (SystemClock.elapsedRealtime() - mStart) + " ms");
    }
}
