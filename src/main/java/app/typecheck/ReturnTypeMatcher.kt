/*
 * Base declaration checker that passes a callable only when its return type equals the type that
 * the supplied function computes from the callable's package scope.
 */
package app.typecheck

import app.util3.CheckerUtils
import callables.CallableDescriptor
import descriptors.DescriptorUtils
import kotlin.jvm.functions.Function1 as OneArgFunction

abstract class ReturnTypeMatcher(
    val returnTypeOf: OneArgFunction,
    typeName: String
) : DeclarationChecker {

    final override val message: String = "must return $typeName"

    final override fun failureFor(descriptor: CallableDescriptor): String {
        return CheckerUtils.describeFailure(this, descriptor)
    }

    final override fun isValid(descriptor: CallableDescriptor): Boolean {
        val packageScope = DescriptorUtils.findPackageScope(descriptor)
        // The function is invoked again on each check, once per descriptor.
        return descriptor.returnType == returnTypeOf.invoke(packageScope)
    }
}
