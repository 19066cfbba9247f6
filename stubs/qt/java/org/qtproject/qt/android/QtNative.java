package org.qtproject.qt.android;

/**
 * Stands for the Qt 6 Java runtime's QtNative (the Qt SDK jar, not served): the process-wide
 * holder of the class loader the native Qt side uses to find Java classes and of the delegate
 * of the running Qt activity. Only the members the app calls.
 */
public class QtNative {

    private static ClassLoader sClassLoader = null;
    private static QtActivityDelegate sActivityDelegate = null;

    public static synchronized void setClassLoader(ClassLoader classLoader) {
        sClassLoader = classLoader;
    }

    public static synchronized ClassLoader classLoader() {
        return sClassLoader;
    }

    /** The running Qt activity's delegate, or null while no Qt activity runs. */
    public static synchronized QtActivityDelegate activityDelegate() {
        return sActivityDelegate;
    }

    public static synchronized void setActivityDelegate(QtActivityDelegate delegate) {
        sActivityDelegate = delegate;
    }
}
