/*
 * Copies a descriptor's element names, descriptors, annotations and optional flags out of a
 * builder into arrays at construction. It also builds a name-to-index map for lookups and a hash
 * that is computed lazily. Index-based lookups read the arrays directly, so an index outside their
 * bounds throws. elementsCount comes from the constructor, not from the builder's lists.
 */
package context.descriptor

import core.DescriptorKind
import support.DescriptorArrays
import support.ParcelCreatorC

class DescriptorImpl(
    override val serialName: String,
    override val kind: DescriptorKind,
    override val elementsCount: Int,
    list: List<ContextDescriptorBase?>,
    builder: Builder,
) : ContextDescriptorBase,
    ParcelCreatorC {
    override val annotations: List<Any>
    @JvmField
    val serialNames: HashSet<String>
    val elementNames: Array<String>
    val elementDescriptors: Array<ContextDescriptorBase>
    val elementAnnotations: Array<List<Any>>
    val elementOptional: BooleanArray
    val indices: Map<String, Int>
    val typeParameterDescriptors: Array<ContextDescriptorBase>
    val hashCodeLazy: Lazy<Int>


    override fun getSerialNames(): Set<String> = serialNames

    override val isNullable: Boolean get() = false

    /**
     * An unknown name returns -3 rather than throwing.
     */
    override fun getElementIndex(name: String): Int = indices.getOrElse(name) { -3 }

    /**
     * Compares the serial name, the type parameter descriptors element by element, the element
     * count, and each element's serial name and kind. Element names, annotations and optional
     * flags are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DescriptorImpl) return false
        if (serialName != other.serialName) return false
        if (!typeParameterDescriptors.contentEquals(
                other.typeParameterDescriptors
            )
        ) {
            return false
        }
        if (elementsCount != other.elementsCount) return false
        for (i in 0 until elementsCount) {
            if (getElementDescriptor(i).serialName != other.getElementDescriptor(i).serialName) return false
            if (getElementDescriptor(
                    i
                ).kind != other.getElementDescriptor(i).kind) return false
        }
        return true
    }

    override fun hashCode() = hashCodeLazy.value


    init {
        annotations = builder.annotations
        // serialNames is a set, so duplicate element names collapse to one entry here, while
        // elementNames keeps every entry.
        serialNames = builder.elementNamesBuilder.toHashSet()
        elementNames = builder.elementNamesBuilder.toTypedArray()
        elementDescriptors = DescriptorArrays.toDescriptorArray(builder.elementDescriptorsBuilder)
        elementAnnotations = builder.elementAnnotationsBuilder.toTypedArray()
        elementOptional = builder.elementOptionalBuilder.toBooleanArray()
        // With duplicate names, toMap keeps the last pair, so the later index wins. For example,
        // names a, b, a map to a→2 and b→1.
        indices = elementNames.withIndex().map { it.value to it.index }.toMap()

        typeParameterDescriptors = DescriptorArrays.toDescriptorArray(list)
        // The hash uses only serialName and the type parameters, both of which equals checks, so
        // equal descriptors hash alike. Using lazy defers the work until the first hashCode call.
        hashCodeLazy = lazy {
            31 * serialName.hashCode() + typeParameterDescriptors.contentHashCode()
        }

    }


    override val isInline: Boolean
        get() = false


    override fun getElementAnnotations(index: Int) = elementAnnotations[index]

    override fun getElementDescriptor(index: Int): ContextDescriptorBase {
        return elementDescriptors[index]
    }

    override fun isElementOptional(index: Int) = elementOptional[index]

    /**
     * Lists each element as name: serial name. For example, a descriptor named Point with elements
     * x and y of Int prints Point(x: Int, y: Int).
     */
    override fun toString(): String =
        (0 until elementsCount)
            .joinToString(", ", "$serialName(", ")") { i ->
                "${getElementName(i)}: ${getElementDescriptor(i).serialName}"
            }

    override fun getElementName(index: Int): String {
        return elementNames[index]
    }
}
