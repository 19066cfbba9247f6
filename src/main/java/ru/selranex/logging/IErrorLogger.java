/*
 * Error-level contract; LogManager passes each call to every implementation it holds.
 */
package ru.selranex.logging;

import java.io.IOException;

interface IErrorLogger {
    void e(String tag, String text);
    void e(String tag, String text, Throwable exception) throws IOException;
}
