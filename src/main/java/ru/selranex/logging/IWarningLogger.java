/*
 * Warning-level contract; it also has a tag-plus-throwable overload that the other level
 * interfaces lack.
 */
package ru.selranex.logging;

import java.io.IOException;

interface IWarningLogger {
    void w(String tag, String text);
    void w(String tag, String text, Throwable exception) throws IOException;
    void w(String tag, Throwable exception) throws IOException;
}
