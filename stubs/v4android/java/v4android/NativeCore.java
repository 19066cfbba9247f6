package v4android;


import java.util.ArrayList;
import java.util.List;

import org.qt.core.QtApplicationBase;

/**
 * Stand-in for the native map core (libv4android and the Qt libraries), which can't be had here.
 * The build compiles a JNI library (see build/NativeStandIn.java) in which every `native` method
 * of the app comes here: the call is written to the call log, and the answer is the one the core
 * would give with no map loaded: the activity it runs in where an Activity or a Context is asked for, else
 * nothing (null, 0, false).
 */
public final class NativeCore {

    private static final List<String> sCalls = new ArrayList<>();

    private NativeCore() {
    }

    /** Called by the JNI stand-in for each native method; args are boxed. */
    public static Object call(String owner, String method, String descriptor, Object self, Object[] args) {
        StringBuilder call = new StringBuilder(owner.substring(owner.lastIndexOf('/') + 1)).append('.').append(method).append('(');
        for (int i = 0; i < args.length; ++i)
            call.append(i > 0 ? ", " : "").append(args[i]);
        call.append(')');
        synchronized (sCalls) {
            sCalls.add(call.toString());
        }
        if (descriptor.endsWith(")Landroid/app/Activity;") || descriptor.endsWith(")Landroid/content/Context;"))
            return QtApplicationBase.getActivityStatic();
        return null;
    }

    /** The calls made so far, oldest first, as "Class.method(arg, ...)". */
    public static List<String> calls() {
        synchronized (sCalls) {
            return new ArrayList<>(sCalls);
        }
    }
}
