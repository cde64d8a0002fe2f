/*
 * Implements EnumLiteMap for TensorMetadata.TensorInfo.DataType; its body declares nothing.
 */
package app.protobuf;

public final class StatusLiteMap implements EnumLiteMap<TensorMetadata.TensorInfo.DataType> {
}
