/*
 * Loads a class by name through the loader of a given class, returning null instead of throwing
 * when the name cannot be resolved.
 */
package support.reflect;

import java.security.AccessController;
import java.security.PrivilegedAction;

public class ClassLoaderHelper {
    public static Class loadClass(Class clazz, final String className) {
        try {
            ClassLoader classloader = clazz.getClassLoader();
            if (classloader != null) {
                // A ClassNotFoundException from this call is caught below and turns into null.
                return classloader.loadClass(className);
            }
            // No class loader (bootstrap class): resolve through Class.forName in a privileged block.
            return (Class) AccessController.doPrivileged(new PrivilegedAction<Object>() {
                @Override
                public Object run() {
                    try {
                        // Class.forName here resolves through the loader of this helper's own
                        // class; any failure yields null.
                        return Class.forName(className);
                    } catch (Exception e) {
                        // Ignore.
                        return null;
                    }
                }
            });
        } catch (ClassNotFoundException e) {
            // Ignore.
        }
        // Reached only after the loader path threw ClassNotFoundException.
        return null;
    }
}
