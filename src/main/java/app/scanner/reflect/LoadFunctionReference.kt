/*
 * Callable reference to MemberDeserializer.loadFunction, shared through the static INSTANCE field.
 * Calling it with a deserializer and a protobuf function returns what loadFunction produces, typed
 * as Any?.
 */
package app.scanner.reflect

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

/**
 * Callable reference of arity 2 that forwards to MemberDeserializer.loadFunction; the name and signature describe
 * that target for reflection.
 */
internal class LoadFunctionReference : FunctionReference(2), Function2<MemberDeserializer, ProtoBuf.Function, Any?> {

    /**
     * Reports the deserializer class as the declaration that holds loadFunction.
     */
    override fun getOwner(): KDeclarationContainer = MemberDeserializer::class

    override val name: String
        get() = "loadFunction"

    override fun getSignature(): String =
        "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    /**
     * Arity 2: the receiver comes first, then the function proto.
     */
    override fun invoke(p0: MemberDeserializer, p1: ProtoBuf.Function): Any? = p0.loadFunction(p1)

    companion object {
        @JvmField
        val INSTANCE = LoadFunctionReference()
    }
}
