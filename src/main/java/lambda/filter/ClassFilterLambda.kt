/*
 * Packs four one-argument checks or actions into one lambda class, with mode choosing which one
 * invoke runs. The companion holds shared instances only for modes 0, 1 and 2.
 */
package lambda.filter

import builtins.BuiltinNames
import declarations.ClassInfo
import kotlin.jvm.internal.Lambda
import lazytypes.DeferredType
import descriptors.DescriptorUtils
import types.TypeInfo

/**
 * A lambda whose behaviour is selected by [mode].
 */
class ClassFilterLambda(arity: Int, val mode: Int) : Lambda<Any>(arity), (Any?) -> Any {

    override fun invoke(element: Any?): Any {
        return when (mode) {
            MODE_CLASS_FILTER -> {
                val lcl: TypeInfo = element as TypeInfo
                val lc = lcl.getConstructor().getDescriptor()
                // A null descriptor gives false. The short name is compared first, so the
                // qualified name is computed only for classes whose short name already matches.
                lc != null && lc.getName() == BuiltinNames.FILTERED_CLASS.shortName() &&
                        DescriptorUtils.qualifiedNameOf(lc) == BuiltinNames.FILTERED_CLASS
            }
            // Mode 1 returns whatever getUnderlying().getValue() yields for the ClassInfo.
            MODE_NOT_NULL_FILTER -> (element as ClassInfo).getUnderlying().getValue()
            // Mode 2 returns true only when the type is a DeferredType.
            MODE_INSTANCE_FILTER -> (element as TypeInfo) is DeferredType
            else -> {
                // Any other mode registers java/util/Spliterator with default qualifiers on the
                // builder and returns Unit.
                val mv: SignatureBuilder = element as SignatureBuilder
                mv.register("java/util/" + "Spliterator", TypeQualifiers.DEFAULT, TypeQualifiers.DEFAULT)
                Unit
            }
        }
    }

    companion object {
        private const val MODE_CLASS_FILTER = 0

        private const val MODE_NOT_NULL_FILTER = 1

        private const val MODE_INSTANCE_FILTER = 2

        @JvmField
        val CLASS_FILTER = ClassFilterLambda(1, MODE_CLASS_FILTER)

        @JvmField
        val NOT_NULL_FILTER = ClassFilterLambda(1, MODE_NOT_NULL_FILTER)

        @JvmField
        val INSTANCE_FILTER = ClassFilterLambda(1, MODE_INSTANCE_FILTER)
    }
}
