package descriptors

import declarations.ClassDescriptor

/**
 * Interface marking a [TypedDescriptor] that provides a [ClassDescriptor].
 */
interface ClassDescriptorProvider : TypedDescriptor {

	/**
	 * Returns the [ClassDescriptor] of this descriptor.
	 */
	val classDescriptor: ClassDescriptor
}
