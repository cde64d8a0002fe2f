/*
 * Declares a Converter from Integer to ProviderState.ProviderStateValue; its body declares
 * nothing.
 */
package app.protobuf;

public final class IntegerConverter implements
        Converter<Integer, ProviderState.ProviderStateValue> {
}
