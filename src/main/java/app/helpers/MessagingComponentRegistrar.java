/*
 * Shared instance whose c method passes the container to FirebaseMessagingRegistrar.a, plus a
 * StringBuilder helper used for index messages such as AppUtilsKt's bounds error.
 */
package app.helpers;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;

public final class MessagingComponentRegistrar implements na.f_2 {
    public static final MessagingComponentRegistrar INSTANCE = new MessagingComponentRegistrar();

    public static StringBuilder concatWithIndex(String prefix, int index, String suffix) {
        return new StringBuilder().append(prefix).append(index).append(suffix);
    }

    @Override
    public Object c(na.d_2 container) {
        return FirebaseMessagingRegistrar.a(container);
    }
}
