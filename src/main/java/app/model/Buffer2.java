/*
 * Declares abstract class Buffer2, which adds no members to ErrorLogger.
 */
package app.model;

abstract public class Buffer2 extends ErrorLogger {
}
