/*
 * Info-level contract; LogManager passes each call to every implementation it holds.
 */
package ru.selranex.logging;

import java.io.IOException;

interface IInfoLogger {
    void i(String tag, String text);
    void i(String tag, String text, Throwable exception) throws IOException;
}
