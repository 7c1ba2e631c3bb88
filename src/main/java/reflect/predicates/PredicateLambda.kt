/*
 * Two type predicates over a TypeWrapper's classifier, selected by the kind code.
 */
package reflect.predicates

import app.typemodel.TypeWrapper
import app.types.SetterElement
import app.types.TypeParameterElement
import kotlin.jvm.internal.Lambda

class PredicateLambda(arity: Int, private val kind: Int) : Lambda<Boolean>(arity), (TypeWrapper) -> Boolean {
    override fun invoke(p1: TypeWrapper): Boolean {
        val classifier = p1.typeConstructor().classifier()
        // Kind 0 matches only a type parameter whose container is a SetterElement. Any other kind
        // matches either a SetterElement or any type parameter.
        return if (kind == 0) {
            classifier is TypeParameterElement && classifier.container() is SetterElement
        } else {
            classifier is SetterElement || classifier is TypeParameterElement
        }
    }

    companion object {
        @JvmField
        val PROPERTY_CHECK = PredicateLambda(1, 0)

        @JvmField
        val CLASS_CHECK = PredicateLambda(1, 1)
    }
}
