/*
 * Type 0 compares MigrationFlagModel versions number by number, with nulls placed first. Every
 * other type orders strings only by whether they end in "-in".
 */
package app.tooth.support

import app.domain.user.MigrationFlagModel
import kotlin.math.max

internal class ToothOrderComparator(private val type: Int): Comparator<Any?> {
    companion object {
        @JvmField val INSTANCE = ToothOrderComparator(0)
    }

    override fun compare(o1: Any?, o2: Any?): Int {
        return when(type) {
            // Dot-separated numeric versions; missing parts count as 0.
            0 -> { if (o1 == o2) 0 else if (o1 == null) -1 else if (o2 == null) 1 else {
                val left = parseNumericParts(o1 as MigrationFlagModel)
                val right = parseNumericParts(o2 as MigrationFlagModel)
                (0..max(left.size, right.size)).forEach {
                    val l = if (it in 0..(left.lastIndex)) left[it] else 0
                    val r = if (it in 0..(right.lastIndex)) right[it] else 0
                    if (l != r) return l - r
                }
                return 0
            } }
            // Boolean compareTo puts false first, so types 1 and 3 move "-in" strings last while
            // types 2 and 4 move them first. sortedWith is stable, so the other strings keep their
            // relative order.
            1 -> { (o1 as String).endsWith("-in").compareTo(((o2 as String)).endsWith("-in")) }
            2 -> { (!(o1 as String).endsWith("-in")).compareTo(!(o2 as String).endsWith("-in")) }
            3 -> { (o1 as String).endsWith("-in").compareTo(((o2 as String)).endsWith("-in")) }
            else -> { (!(o1 as String).endsWith("-in")).compareTo(!(o2 as String).endsWith("-in")) }
        }
    }

    private fun parseNumericParts(data: MigrationFlagModel): List<Int> {
        return try {
            // A single non-numeric part makes the whole version an empty list, which then compares
            // as all zeros.
            data.version.split('.').map(String::toInt)
        } catch (inner: NumberFormatException) {
            emptyList()
        }
    }
}
