/*
 * One function object whose kind picks its behavior: kinds 1 to 3 cast the argument to a
 * descriptor type and return it, throwing on a mismatch, and any other kind casts the argument to
 * nf.f_2 and returns true.
 */
package app.descriptor.filter

class DescriptorPredicate(@JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            1 -> p1 as Pe.b_2
            2 -> p1 as Se.N_2
            3 -> p1 as Pe.K_2
            else -> (p1 as nf.f_2).let {
                true
            }
        }
    }

    companion object {
        @JvmField
        val ALWAYS_TRUE = DescriptorPredicate(0)

        @JvmField
        val CLASSIFIER_CAST = DescriptorPredicate(1)

        @JvmField
        val FUNCTION_CAST = DescriptorPredicate(2)

        @JvmField
        val PROPERTY_CAST = DescriptorPredicate(3)
    }
}
