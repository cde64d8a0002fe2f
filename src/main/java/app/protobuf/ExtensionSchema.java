/*
 * Lets the generic extension schema work with lite extendable messages by recognising them and
 * handing out their extension FieldSet. Reads return the message's current set unchanged. The
 * mutable accessor first replaces an immutable set with a clone and stores that clone back on the
 * message, so writes go to the message's own copy instead of the frozen set.
 */
package app.protobuf;

import java.util.Map;

public final class ExtensionSchema extends ExtensionSchemaBase<GeneratedMessageLite.ExtensionDescriptor> {
    @Override
    public final boolean hasExtensions(MessageLite prototype) {
        return prototype instanceof GeneratedMessageLite.ExtendableMessage;
    }

    @Override
    public final FieldSet<GeneratedMessageLite.ExtensionDescriptor> getExtensions(Object message) {
        // The cast throws ClassCastException for a message that is not an ExtendableMessage, so
        // only messages whose prototype passes hasExtensions belong here.
        return ((GeneratedMessageLite.ExtendableMessage) message).extensions;
    }

    @Override
    public final FieldSet<GeneratedMessageLite.ExtensionDescriptor> getMutableExtensions(Object message) {
        GeneratedMessageLite.ExtendableMessage extendable = (GeneratedMessageLite.ExtendableMessage) message;
        // Checking before cloning keeps a set that is already mutable in place, so repeated calls
        // return the same object.
        if (extendable.extensions.isImmutable) {
            extendable.extensions = (FieldSet) extendable.extensions.clone();
        }
        return extendable.extensions;
    }

    @Override
    public final void makeImmutable(Object message) {
        ((GeneratedMessageLite.ExtendableMessage) message).extensions.makeImmutable();
    }

    @Override
    public final int extensionSerializedSize(Map.Entry<?, ?> entry) {
        GeneratedMessageLite.ExtensionDescriptor descriptor = (GeneratedMessageLite.ExtensionDescriptor) entry.getKey();
        throw new NoSuchMethodError();
    }

    @Override
    public final void serializeExtension(Writer writer, Map.Entry<?, ?> entry) {
        GeneratedMessageLite.ExtensionDescriptor descriptor = (GeneratedMessageLite.ExtensionDescriptor) entry.getKey();
        throw new NoSuchMethodError();
    }
}
