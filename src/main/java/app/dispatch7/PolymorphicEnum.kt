/*
 * Describes an enum as a Descriptor of kind Billing whose element descriptors are built lazily on
 * first lookup. Equality compares kind, name and cached element names. hashCode folds the name
 * with each element name, and toString prints the name followed by its element names.
 */
package app.dispatch7

import app.iteration.ElementNames
import app.lazyinit.EnumElementsInitializer
import app.util3.DescriptorKind
import context.descriptor.Billing
import context.descriptor.Descriptor

/**
 * A [Descriptor] that represents an enum.
 *
 * @param name the name of the enum
 * @param elementsCount the number of enum entries
 */
public class PolymorphicEnum(
    name: String,
    elementsCount: Int
) : EnumDescriptor(name, null, elementsCount) {

    override val kind: DescriptorKind = Billing

    /**
     * The first call resolves the lazy array, and an index outside that array throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun getElementDescriptor(index: Int): Descriptor {
        @Suppress("UNCHECKED_CAST")
        return (lazyEntries.value as Array<Descriptor>)[index]
    }

    /**
     * The initializer receives the count, the name and this descriptor, and it runs only when an
     * element descriptor is first requested.
     */
    private val lazyEntries = lazy(EnumElementsInitializer(elementsCount, name, this))

    /**
     * Any Descriptor of kind Billing with the same name and cached names counts as equal, not only
     * PolymorphicEnum instances.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is Descriptor &&
                other.kind === Billing &&
                name() == other.name() &&
                DescriptorNames.cachedNames(this) == DescriptorNames.cachedNames(other)
    }

    /**
     * For example, names "A" (65) and "B" (66) give (1*31+65)*31+66 = 3042, and the name hash
     * times 31 is then added.
     */
    override fun hashCode(): Int {
        var elementsHash = 1
        for (elementName in ElementNames(1, this)) {
            elementsHash = elementsHash * 31 + (elementName?.hashCode() ?: 0)
        }
        return name().hashCode() * 31 + elementsHash
    }

    override fun toString(): String {
        return ElementNames(1, this)
            .joinToString(
                prefix = "${name()}(",
                separator = ", ",
                postfix = ")"
            )
    }
}
