/*
 * A one-argument function over a TypeSubstitution whose two constructors differ only in the kind
 * they record, and both kinds behave the same. invoke returns null every time. When owner has a
 * declaration descriptor, invoke dereferences the argument with !!, so a null substitution then
 * throws NullPointerException.
 */
package app.types

import app.descriptor.filter.FilterSpec
import kotlin.jvm.functions.Function1 as OneArgFunction
import substitution.TypeSubstitution

class NoOpFunction : kotlin.jvm.internal.m_2, OneArgFunction {

    /**
     * Set to 0 by the first constructor and to 1 by the one taking a FilterSpec.
     */
    val kind: Int
    val owner: TypeConstructor

    constructor(scopesFactory: TypeScopes, owner: TypeConstructor, verticalErrors: List<*>?, skipDirectUpperBounds: Boolean) :
            super(1) {
        kind = 0
        this.owner = owner
    }

    constructor(scopesFactory: TypeScopes, owner: TypeConstructor, verticalErrors: List<*>?, fSpec: FilterSpec, skipDirectUpperBounds: Boolean) :
            super(1) {
        kind = 1
        this.owner = owner
    }

    override fun invoke(f: Any?): Any? {
        when (kind) {
            0 -> {
                val substitution = f as TypeSubstitution?
                if (owner.declarationDescriptor != null) {
                    substitution!!.javaClass
                }
                return null
            }
            else -> {
                val substitution = f as TypeSubstitution?
                if (owner.declarationDescriptor != null) {
                    substitution!!.javaClass
                }
                return null
            }
        }
    }
}
