package ru.ok.tracer.crash.report;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * The log that travels with the next crash report: the latest lines and the non-fatal throwables
 * reported since the process started, the oldest dropped first.
 */
public final class TracerCrashReport {

    static final int MAX_LINES = 256;
    static final int MAX_THROWABLES = 16;

    private static final ArrayDeque<String> sLines = new ArrayDeque<>();
    private static final ArrayDeque<Throwable> sThrowables = new ArrayDeque<>();

    private TracerCrashReport() {
    }

    public static synchronized void log(String line) {
        if (sLines.size() == MAX_LINES)
            sLines.removeFirst();
        sLines.addLast(line);
    }

    public static synchronized void report(Throwable throwable) {
        if (sThrowables.size() == MAX_THROWABLES)
            sThrowables.removeFirst();
        sThrowables.addLast(throwable);
    }

    public static synchronized List<String> lines() {
        return new ArrayList<>(sLines);
    }

    public static synchronized List<Throwable> throwables() {
        return new ArrayList<>(sThrowables);
    }
}
