/*
 * A member scope for one owner descriptor that serves a fixed pair of functions and, when
 * includeInherited is set, at most one property. Both lists come from delegates built on the
 * storage manager and are read by every query. Name lookups scan these lists, classifier lookup is
 * always null, and the contents query ignores both of its filters.
 */
package app.descriptor.filter

import Df.getValue

class DeclaredMembersScope(
    storageManager: Df.o_2,
    @JvmField val ownerDescriptor: Pe.e_2,
    @JvmField val includeInherited: Boolean
) : xf.o_2() {

    private val functions: List<Se.N_2> by Df.i_2(storageManager as Df.l, {
        listOf(
            qf.m_2.i(ownerDescriptor),
            qf.m_2.j(ownerDescriptor)
        )
    })

    private val properties: List<Pe.K_2> by Df.i_2(storageManager as Df.l, {
        // The property list stays empty unless includeInherited is set, and listOfNotNull drops a
        // null result from qf.m_2.h, so it holds zero or one entry.
        if (includeInherited) {
            listOfNotNull(
                qf.m_2.h(ownerDescriptor)
            )
        } else {
            emptyList()
        }
    })

    init {
        ownerDescriptor.j0()
    }

    override fun a(kindFilter: DescriptorKindFilter, nameFilter: (nf.f_2) -> Boolean): Collection<Pe.b_2> {
        // Both filters are ignored, so every call returns the same functions followed by the
        // properties.
        return functions + properties
    }

    override fun c(name: nf.f_2, location: We.b_2): Pe.g_2? {
        return null
    }

    override fun e(
        name: nf.f_2,
        location: We.b_2
    ): Collection<Pe.K_2> {
        val result = Nf.g_2<Pe.K_2>()
        for (property in properties) {
            // Names are matched by equality, so two entries with the same name both end up in the
            // result.
            if (property.name == name) {
                result.add(property)
            }
        }
        return result
    }

    override fun g(
        name: nf.f_2,
        location: We.b_2
    ): Collection<Se.N_2> {
        val result = Nf.g_2<Se.N_2>()
        for (function in functions) {
            if (function.name == name) {
                result.add(function)
            }
        }
        return result
    }
}
