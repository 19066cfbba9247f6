package ru.selranex.qsdk;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Trace;

public class GrymTrace {
    private static final int MIN_API_LEVEL = Build.VERSION_CODES.JELLY_BEAN_MR2; // 18

    @TargetApi(MIN_API_LEVEL)
    public static void beginSection(String name) {
        // android.os.Trace exists only from API 18; older devices skip tracing silently.
        if (Build.VERSION.SDK_INT >= MIN_API_LEVEL) Trace.beginSection(name);
    }

    @TargetApi(MIN_API_LEVEL)
    public static void endSection() {
        if (Build.VERSION.SDK_INT >= MIN_API_LEVEL) Trace.endSection();
    }
}
