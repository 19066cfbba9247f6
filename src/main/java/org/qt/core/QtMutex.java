/*
 * Supplies the single lock object QtLibraryLoader synchronizes on.
 */
package org.qt.core;

import android.util.Log;

public class QtMutex {
    public static final QtMutex instance = new QtMutex();

    private QtMutex() {
        Log.d("Qt JAVA", "QtMutex created.");
    }
}
