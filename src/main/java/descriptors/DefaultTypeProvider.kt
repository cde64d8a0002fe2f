package descriptors

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Interface marking a [ReceiverValue] that has a default type.
 */
interface DefaultTypeProvider : ReceiverValue {

	/**
	 * Returns the default type of this descriptor.
	 */
	val defaultType: KotlinType
}
