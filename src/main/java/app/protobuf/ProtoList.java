/*
 * A List that adds an unmodifiable view, item lookup, a mutable copy and ByteString output.
 */
package app.protobuf;

import java.util.List;

public interface ProtoList extends List {
    List<?> asUnmodifiable();

    Object getItem(int i);

    ProtoList mutableCopy();

    void writeTo(ByteString bytes);
}
