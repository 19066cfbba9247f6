/*
 * Implements all five level interfaces against the tracer crash-report library, so LogManager can
 * put one shared instance in every level list. Each two-argument method builds one string and
 * passes it to TracerCrashReport.log. Each throwable overload first turns the stack trace into
 * text and calls its own two-argument sibling, then reports the throwable, so the library gets it
 * twice: once as text and once as an object. No state is kept between calls.
 */
package ru.selranex.logging;

import ru.ok.tracer.crash.report.TracerCrashReport;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Forwards each message to TracerCrashReport.log as "<level>/<tag> <text>". The throwable overloads also pass the
 * throwable to TracerCrashReport.report.
 */
class AppTracerLogger implements IVerboseLogger, IDebugLogger, IInfoLogger, IWarningLogger, IErrorLogger {

    /**
     * Prints the full stack trace, with its causes, into an in-memory StringWriter and returns it
     * as one string. A null ex throws NullPointerException here.
     */
    private static String exeptionToString(Throwable ex) {
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        ex.printStackTrace(printWriter);
        return result.toString();
    }

    public void d(String tag, String text) {
        TracerCrashReport.log(LogLevel.D.toString() + "/" + tag + " " + text);
    }

    public void d(String tag, String text, Throwable exception) throws IOException {
        // The text and the trace are joined by a newline, so the tracer receives "D/tag text"
        // followed by the multi-line trace.
        d(tag, text + "\n" + exeptionToString(exception));
        TracerCrashReport.report(exception);
    }

    public void e(String tag, String text) {
        TracerCrashReport.log(LogLevel.E.toString() + "/" + tag + " " + text);
    }

    public void e(String tag, String text, Throwable exception) throws IOException {
        e(tag, text + "\n" + exeptionToString(exception));
        TracerCrashReport.report(exception);
    }

    public void i(String tag, String text) {
        TracerCrashReport.log(LogLevel.I.toString() + "/" + tag + " " + text);
    }

    public void i(String tag, String text, Throwable exception) throws IOException {
        i(tag, text + "\n" + exeptionToString(exception));
        TracerCrashReport.report(exception);
    }

    public void v(String tag, String text) {
        TracerCrashReport.log(LogLevel.V.toString() + "/" + tag + " " + text);
    }

    public void v(String tag, String text, Throwable exception) throws IOException {
        v(tag, text + "\n" + exeptionToString(exception));
        TracerCrashReport.report(exception);
    }

    public void w(String tag, String text) {
        TracerCrashReport.log(LogLevel.W.toString() + "/" + tag + " " + text);
    }

    public void w(String tag, String text, Throwable exception) throws IOException {
        w(tag, text + "\n" + exeptionToString(exception));
        TracerCrashReport.report(exception);
    }

    /**
     * Unlike the other throwable overloads, only the level and tag are logged as text; the
     * throwable's details reach the library only through report.
     */
    public void w(String tag, Throwable exception) throws IOException {
        TracerCrashReport.log(LogLevel.W.toString() + "/" + tag);
        TracerCrashReport.report(exception);
    }
}
