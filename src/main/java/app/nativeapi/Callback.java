/*
 * Declares an empty interface that requires nothing of its implementers.
 */
package app.nativeapi;

public interface Callback {
}
