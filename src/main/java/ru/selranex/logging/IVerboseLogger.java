/*
 * Verbose-level contract; LogManager passes each call to every implementation it holds.
 */
package ru.selranex.logging;

import java.io.IOException;

interface IVerboseLogger {
    void v(String tag, String text);
    void v(String tag, String text, Throwable exception) throws IOException;
}
