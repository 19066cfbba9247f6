package app.model;

/**
 * Base of the model classes that report errors; like its siblings it has no members of its own.
 */
abstract public class ErrorLogger {
}
