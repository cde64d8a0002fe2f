/*
 * Implements EnumLiteMap for ProviderState.ProviderStateValue; its body declares nothing.
 */
package app.protobuf;

public final class ProviderStateMap implements
        EnumLiteMap<ProviderState.ProviderStateValue> {
}
