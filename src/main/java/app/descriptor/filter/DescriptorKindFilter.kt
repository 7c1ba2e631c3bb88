/*
 * A bit-mask filter over descriptor kinds whose effective mask b is the constructor mask with
 * every exclusion's a() bits cleared. Equality and hashing use only the exclusions list and b. The
 * companion declares single-bit flags and shared filters, then uses reflection over its static
 * fields to build the name tables that toString prints.
 */
package app.descriptor.filter

import java.lang.reflect.Modifier

class DescriptorKindFilter(
    kindMask: Int,
    @JvmField val a: List<xf.d_2>
) {
    constructor(kindMask: Int) : this(
        kindMask,
        emptyList()
    )

    @JvmField
    val b: Int = run {
        var filteredKindMask = kindMask
        for (exclude in a) {
            // Each exclusion clears its bits, for example a kindMask of 63 with an exclusion whose
            // a() is 16 gives b = 47.
            filteredKindMask = filteredKindMask and exclude.a().inv()
        }
        filteredKindMask
    }

    /**
     * The check is true when any bit is shared with b, so a mask of 0 never matches.
     */
    fun a(kindMask: Int): Boolean = (kindMask and b) != 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as DescriptorKindFilter

        if (a != other.a) return false
        if (b != other.b) return false

        return true
    }

    override fun hashCode(): Int {
        var result = a.hashCode()
        result = 31 * result + b
        return result
    }

    override fun toString(): String {
        // An exact match with a named filter's b gives that filter's name, for example b = 48
        // gives "n". Otherwise the single-bit flags that overlap b are joined, so b = 3 prints "e
        // | f".
        val matchingMaskName = r.find { it.a == b }?.b ?: run {
            val matchingSingleBits = s.filter { a(it.a) }.map { it.b }
            matchingSingleBits.joinToString(" | ")
        }
        return "DescriptorKindFilter($matchingMaskName, $a)"
    }

    companion object {
        // Field names are read through reflection for toString().
        @JvmField
        val e = 0x1

        @JvmField
        val f = e shl 1

        @JvmField
        val g = e shl 2

        @JvmField
        val h = e shl 3

        @JvmField
        val i = e shl 4

        @JvmField
        val j = e shl 5

        @JvmField
        var d = e shl 7

        /**
         * (1 shl 6) - 1 = 63 sets bits 0 to 5, which covers e through j and leaves out d (128).
         */
        @JvmField
        val k = (e shl 6) - 1

        @JvmField
        val l_2 = e or f or g

        @JvmField
        val m: DescriptorKindFilter = DescriptorKindFilter(k)

        @JvmField
        val n: DescriptorKindFilter = DescriptorKindFilter(i or j)

        // Created without being kept in a field.
        init {
            DescriptorKindFilter(e)
            DescriptorKindFilter(f)
            DescriptorKindFilter(g)
        }

        @JvmField
        val o: DescriptorKindFilter = DescriptorKindFilter(l_2)

        init {
            DescriptorKindFilter(h)
        }

        @JvmField
        val p = DescriptorKindFilter(i)

        @JvmField
        val q = DescriptorKindFilter(j)

        init {
            DescriptorKindFilter(f or i or j)
        }

        @JvmField
        val r: List<xf.e_2>

        @JvmField
        val s: List<xf.e_2>


        /**
         * This block has to stay after every filter and flag field, because reading a static field
         * before it is assigned would give null or 0.
         */
        init {
            val fields = DescriptorKindFilter::class.java.fields.filter {
                Modifier.isStatic(it.modifiers)
            }

            r = fields.mapNotNull { field ->
                (field.get(null) as? DescriptorKindFilter)?.let { xf.e_2(it.b, field.name) }
            }

            s = fields.filter { field ->
                field.type == Int::class.javaPrimitiveType
            }.mapNotNull { field ->
                val flag = field.get(null) as Int
                // Only powers of two pass, since -flag and flag keeps the lowest set bit. This
                // keeps e through j and d, and drops k (63) and l_2 (7).
                if (flag == (-flag and flag)) xf.e_2(flag, field.name) else null
            }

        }
    }
}
