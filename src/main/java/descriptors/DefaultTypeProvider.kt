package descriptors

import types.KotlinType

/**
 * Interface marking a [TypedDescriptor] that has a default type.
 */
interface DefaultTypeProvider : TypedDescriptor {

	/**
	 * Returns the default type of this descriptor.
	 */
	val defaultType: KotlinType
}
