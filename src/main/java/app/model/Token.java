/*
 * Declares an abstract class with no members, instantiable only through subclasses.
 */
package app.model;

abstract public class Token {
}
