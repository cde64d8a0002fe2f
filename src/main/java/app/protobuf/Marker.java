/*
 * Declares an interface with no methods of its own.
 */
package app.protobuf;

public interface Marker {
}
