/*
 * Implements EnumLiteMap for ModelOutput.OutputStatus; its body declares nothing.
 */
package app.protobuf;

public final class OutputStatusMap implements EnumLiteMap<ModelOutput.OutputStatus> {
}
