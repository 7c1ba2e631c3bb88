/*
 * Tests a pair of numbers. It is true when limitDate exceeds the first number by more than 10,000,
 * or when the second number exceeds minTimeDiff.
 */
package app.auth2

class TimeWindowPredicate(
    private val limitDate: Long,
    private val minTimeDiff: Long,
) : (Pair<*, *>) -> Boolean {
    override fun invoke(p1: Pair<*, *>): Boolean {
        val (first, second) = p1
        val timeDiff = (limitDate - (first as Number).toLong())
        return timeDiff > 10_000L || minTimeDiff < (second as Number).toLong()
    }
}
