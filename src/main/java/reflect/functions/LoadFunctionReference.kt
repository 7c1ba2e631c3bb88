/*
 * A callable reference to ProtoMemberLoader.loadFunction. invoke takes the loader as its first
 * argument and a ProtoBuf.Function as its second, and the owner, name and signature overrides
 * describe that member for reflection.
 */
package reflect.functions

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import org.jetbrains.kotlin.metadata.ProtoBuf
import reflect.deserialization.ProtoMemberLoader

class LoadFunctionReference(arity: Int) : FunctionReference(arity), Function2<Any?, Any?, Any?> {
    override fun getOwner(): KDeclarationContainer = ProtoMemberLoader::class
    override fun getName(): String = "loadFunction"
    override fun getSignature(): String =
        "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    /**
     * Either cast throws ClassCastException for an argument of the wrong type.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (p1 as ProtoMemberLoader).loadFunction(p2 as ProtoBuf.Function)

    companion object {
        // Shared single instance created with arity 2.
        @JvmField
        val INSTANCE = LoadFunctionReference(2)
    }
}
