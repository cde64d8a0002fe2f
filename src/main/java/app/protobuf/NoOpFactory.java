/*
 * Provides one shared InstanceFactory, INSTANCE, from a class with no other members.
 */
package app.protobuf;

public final class NoOpFactory implements InstanceFactory {

	public static final InstanceFactory INSTANCE = new NoOpFactory();
}
