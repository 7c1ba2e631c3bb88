/*
 * Wraps a DescriptorImpl together with a class reference. Its serial name is the original's name
 * followed by the class's display name in angle brackets, such as Foo<Bar>. Kind, annotations,
 * element data, flags and counts are all read from the wrapped descriptor.
 */
package context.descriptor

import core.DescriptorKind
import reflection.ClassRef

class ContextDescriptor(
    original: DescriptorImpl,
    val kClass: ClassRef,
) : ContextDescriptorBase {

    val original: ContextDescriptorBase = original

    /**
     * Computed once at construction from original.serialName and kClass.displayName().
     */
    override val serialName: String = original.serialName + "<" + kClass.displayName() + ">"

    override fun equals(other: Any?): Boolean {
        val another = other as? ContextDescriptor ?: return false

        // Equality needs both equal originals and equal class references. hashCode mixes kClass
        // with serialName, which comes only from the original's name and kClass, so equal wrappers
        // hash alike as long as equal originals share a serial name.
        return original == another.original && another.kClass == kClass
    }

    override fun hashCode(): Int {
        return kClass.hashCode() * 31 + serialName.hashCode()
    }

    override fun toString(): String = "ContextDescriptor(kClass: $kClass, original: $original)"

    override val kind: DescriptorKind
        get() = original.kind

    override val annotations: List<Any>
        get() = original.annotations

    override fun getElementIndex(name: String): Int {
        return original.getElementIndex(name)
    }

    override fun getElementAnnotations(index: Int): List<Any> {
        return original.getElementAnnotations(index)
    }

    override fun getElementDescriptor(index: Int): ContextDescriptorBase {
        return original.getElementDescriptor(index)
    }

    override fun isElementOptional(index: Int): Boolean {
        return original.isElementOptional(index)
    }

    override val isInline: Boolean
        get() = original.isInline
    override val isNullable: Boolean get() = original.isNullable
    override val elementsCount: Int
        get() = original.elementsCount

    override fun getElementName(index: Int): String {
        return original.getElementName(index)
    }
}
