package org.qtproject.qt5.android.positioning;

import android.content.Context;

/**
 * Stands for the Qt 5 positioning plugin's Java side (the Qt SDK jar, not served): the native
 * positioning backend reads the location service through the context set here.
 */
public class QtPositioning {

    private static Context sAppContext = null;

    public static synchronized void setContext(Context context) {
        sAppContext = context;
    }

    public static synchronized Context getContext() {
        return sAppContext;
    }
}
