/*
 * Forwards messages to FabricProvider with the prefix "<level>/<tag> ". Error text goes through
 * logError and the other levels through log. Throwable overloads log only the plain text, not the
 * stack trace, and pass the throwable separately to logException. No state is kept.
 */
package ru.selranex.logging;

import ru.selranex.statistic.FabricProvider;

class FabricLogger implements IVerboseLogger, IDebugLogger, IInfoLogger, IWarningLogger, IErrorLogger {

    public void d(String tag, String text) {
        FabricProvider.log(LogLevel.D.toString() + "/" + tag + " " + text);
    }

    public void d(String tag, String text, Throwable exception) {
        d(tag, text);
        FabricProvider.logException(exception);
    }

    public void e(String tag, String text) {
        FabricProvider.logError(LogLevel.E.toString() + "/" + tag + " " + text);
    }

    public void e(String tag, String text, Throwable exception) {
        e(tag, text);
        FabricProvider.logException(exception);
    }

    public void i(String tag, String text) {
        FabricProvider.log(LogLevel.I.toString() + "/" + tag + " " + text);
    }

    public void i(String tag, String text, Throwable exception) {
        i(tag, text);
        FabricProvider.logException(exception);
    }

    public void v(String tag, String text) {
        FabricProvider.log(LogLevel.V.toString() + "/" + tag + " " + text);
    }

    public void v(String tag, String text, Throwable exception) {
        v(tag, text);
        FabricProvider.logException(exception);
    }

    /**
     * Writes the message twice: once in the level/tag form and once as "[tag] text".
     */
    public void w(String tag, String text) {
        FabricProvider.log(LogLevel.W.toString() + "/" + tag + " " + text);
        FabricProvider.log("[" + tag + "] " + text);
    }

    /**
     * Calls FabricProvider directly rather than w(tag, text), so the text appears once, in the
     * level/tag form only.
     */
    public void w(String tag, String text, Throwable exception) {
        FabricProvider.log(LogLevel.W.toString() + "/" + tag + " " + text);
        FabricProvider.logException(exception);
    }

    /**
     * Only the level and tag go out as text; logException carries the details.
     */
    public void w(String tag, Throwable exception) {
        FabricProvider.log(LogLevel.W.toString() + "/" + tag);
        FabricProvider.logException(exception);
    }
}
