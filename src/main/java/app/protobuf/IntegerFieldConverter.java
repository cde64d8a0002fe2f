/*
 * Implements FieldConverter for Integer and ModelStatus.ErrorCode, adding no members of its own.
 */
package app.protobuf;

public final class IntegerFieldConverter implements FieldConverter<Integer, ModelStatus.ErrorCode> {
}
