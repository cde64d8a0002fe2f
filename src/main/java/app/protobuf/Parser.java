/*
 * A generic marker interface for message parsers that declares no methods.
 */
package app.protobuf;

public interface Parser<MessageType> {
}
