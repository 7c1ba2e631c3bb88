/*
 * A base scope whose subclass supplies one descriptor list through computeDescriptors, held by a
 * delegate on the storage manager. The contents query returns that whole list or nothing, and the
 * property and function lookups pick entries by runtime type and name.
 */
package app.descriptor.filter

import Df.getValue

abstract class ScopeWithAllDescriptors(
    storageManager: Df.o_2,
    @JvmField val ownerDescriptor: Pe.e_2
) : xf.o_2() {

    private val allDescriptors: List<Pe.b_2> by Df.i_2(storageManager as Df.l, { computeDescriptors() })

    override fun a(kindFilter: DescriptorKindFilter, nameFilter: (nf.f_2) -> Boolean): Collection<Pe.b_2> {
        // The whole list is returned only when the filter shares a bit with n's mask (16 or 32),
        // so m (63) gets everything and o (7) gets an empty list. The name filter is ignored.
        return if (kindFilter.a(DescriptorKindFilter.n.b)) {
            allDescriptors
        } else {
            emptyList()
        }
    }

    override fun e(name: nf.f_2, location: We.b_2): Collection<Pe.K_2> {
        // An empty list skips the scan and returns emptyList instead of a new collection.
        return if (allDescriptors.isNotEmpty()) {
            val properties = Nf.g_2<Pe.K_2>()
            for (descriptor in allDescriptors) {
                if (descriptor is Pe.K_2 && descriptor.name == name) {
                    properties.add(descriptor)
                }
            }
            properties
        } else {
            emptyList()
        }
    }

    override fun g(name: nf.f_2, location: We.b_2): Collection<Se.N_2> {
        return if (allDescriptors.isNotEmpty()) {
            val functions = Nf.g_2<Se.N_2>()
            for (descriptor in allDescriptors) {
                if (descriptor is Se.N_2 && descriptor.name == name) {
                    functions.add(descriptor)
                }
            }
            functions
        } else {
            emptyList()
        }
    }

    abstract fun computeDescriptors(): List<Pe.b_2>
}
