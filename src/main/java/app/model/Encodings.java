/*
 * Holds one shared UTF-8 Charset constant, looked up once at class load.
 */
package app.model;

public abstract class Encodings {
    public static final java.nio.charset.Charset utf8 = java.nio.charset.Charset.forName("UTF-8");
}
