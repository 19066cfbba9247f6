package org.qtproject.qt.android;

import android.app.Activity;

/**
 * Stands for the Qt 6 Java runtime's activity delegate (the Qt SDK jar, not served): the object
 * that ties the native Qt side to the activity it runs in. Only the members the app calls.
 */
public class QtActivityDelegate {

    private final Activity mActivity;

    public QtActivityDelegate(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }
}
