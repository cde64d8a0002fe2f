/*
 * A random-access List that can be frozen, checked for modifiability, and copied mutably at a
 * chosen capacity.
 */
package app.protobuf;

import java.util.List;
import java.util.RandomAccess;

public interface ProtobufList<E>
        extends List<E>, RandomAccess {

    void makeImmutable();

    boolean isModifiable();

    ProtobufList<E> mutableCopyWithCapacity(int capacity);
}
