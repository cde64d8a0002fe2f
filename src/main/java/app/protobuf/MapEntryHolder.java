/*
 * Generic final class over key type K and value type V; its body is empty.
 */
package app.protobuf;

public final class MapEntryHolder<K, V> {
}
