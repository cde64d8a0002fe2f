/*
 * Wraps a ClassDescriptor as a receiver whose type is the descriptor's default type, and exposes
 * the same descriptor through both fields.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * A [ReceiverValue] implementation that wraps a [ClassDescriptor].
 *
 * @property classDescriptor The wrapped [ClassDescriptor]
 */
class ClassTypeHolder(classDescriptor: ClassDescriptor, original: ClassTypeHolder?) : ReceiverValue, ClassDescriptorProvider {

	@JvmField
	val classDescriptorAlias: ClassDescriptor = classDescriptor

	override fun getType(): KotlinType = classDescriptor.defaultType

	/**
	 * Equal only to another ClassTypeHolder with an equal descriptor; any other object or null
	 * gives a null safe cast and so false.
	 */
	override fun equals(other: Any?) = classDescriptor == (other as? ClassTypeHolder)?.classDescriptor

	override fun hashCode() = classDescriptor.hashCode()

	final override val classDescriptor: ClassDescriptor = classDescriptor

	override fun toString() = buildString {
		append("Class{")
		append(classDescriptor.defaultType)
		append('}')
	}
}
