package descriptors

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

/**
 * Interface marking a [ReceiverValue] that provides a [ClassDescriptor].
 */
interface ClassDescriptorProvider : ReceiverValue {

	/**
	 * Returns the [ClassDescriptor] of this descriptor.
	 */
	val classDescriptor: ClassDescriptor
}
