/*
 * Debug-level contract; LogManager passes each call to every implementation it holds.
 */
package ru.selranex.logging;

import java.io.IOException;

interface IDebugLogger {
    void d(String tag, String text);
    void d(String tag, String text, Throwable exception) throws IOException;
}
