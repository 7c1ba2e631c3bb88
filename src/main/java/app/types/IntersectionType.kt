/*
 * Represents the intersection of a set of BaseTab types as a non-denotable TypeConstructor with no
 * declaration or parameters, whose supertypes are its members. Members sit in a LinkedHashSet,
 * which drops duplicates and keeps first-seen order. Equality is set equality, so member order
 * never matters. createType wraps the constructor in a simple type with an intersection member
 * scope. substitute maps every member and the optional superType.
 */
package app.types

import app.dispatch2.ActionLambda2
import collections.CollectionUtils2
import descriptors.Declaration
import kotlin.jvm.functions.Function1 as OneArgFunction
import rendering.TypeRenderer
import substitution.TypeSubstitution
import support.IntersectionScopes

class IntersectionType(collection: Collection<BaseTab>) : TypeConstructor, TypeRenderer {

    /**
     * Taken from the first member, so this throws NoSuchElementException when the set is empty.
     */
    override val builtIns get() = types.iterator().next().typeConstructor.builtIns

    init {
        collection.isEmpty()
    }

    val types: LinkedHashSet<BaseTab> = LinkedHashSet(collection)

    override val declarationDescriptor: Declaration? get() = null

    override val parameters: List<Any?> get() = emptyList()

    override val supertypes: Collection<BaseTab> get() = types

    override val isDenotable: Boolean get() = false

    /**
     * Computed once at construction; it agrees with equals only while types is not modified
     * afterwards.
     */
    val hash = types.hashCode()

    var superType: BaseTab? = null

    fun createType() = TypeFactory.simpleType(
        TypeScopes.DEFAULT,
        this,
        emptyList(),
        false,
        IntersectionScopes.create("member scope for intersection type", types),
        ActionLambda2(14, this)
    )

    /**
     * Members are sorted by their rendered text before joining, so the output, such as {A & B},
     * does not depend on insertion order.
     */
    fun joinTypes(renderer: OneArgFunction): String =
        types.sortedWith(SwitchComparator(0, renderer)).joinToString(" & ", "{", "}", transform = MappingFunction(renderer, 0))

    override fun toString() = joinTypes(DefaultRenderer.INSTANCE)

    fun substitute(f: TypeSubstitution): IntersectionType {
        val newUpperBounds = ArrayList<BaseTab>(CollectionUtils2.sizeOrDefault(types, 10))
        var anySubstituted = false
        for (type in types) {
            newUpperBounds.add(type.substitute(f))
            anySubstituted = true
        }
        var result: IntersectionType? = null
        if (anySubstituted) {
            val newSuperType = superType?.substitute(f)
            val substituted = IntersectionType(newUpperBounds)
            result = IntersectionType(substituted.types)
            result.superType = newSuperType
        }
        // With no members the loop adds nothing, and this same instance is returned.
        return result ?: this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntersectionType) return false
        return this.types == other.types
    }

    override fun hashCode() = hash
}
