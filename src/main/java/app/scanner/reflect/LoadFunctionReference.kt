package app.scanner.reflect

import gh.i_2
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import yh.v_2

/**
 * Callable reference of arity 2 that forwards to v_2.loadFunction; the name and signature describe
 * that target for reflection.
 */
internal class LoadFunctionReference : FunctionReference(2), Function2<v_2, i_2, Any?> {

    override fun getOwner(): KDeclarationContainer = v_2::class

    override val name: String
        get() = "loadFunction"

    override fun getSignature(): String =
        "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    override fun invoke(p0: v_2, p1: i_2): Any? = p0.loadFunction(p1)

    companion object {
        @JvmField
        val INSTANCE = LoadFunctionReference()
    }
}
