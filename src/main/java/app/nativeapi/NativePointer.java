/*
 * Wraps a raw native address in an immutable long set once at construction.
 */
package app.nativeapi;

final public class NativePointer {

    public NativePointer(long address) {
        this.address = address;
    }

    public final long address;
}
