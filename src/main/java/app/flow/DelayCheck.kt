/*
 * A function object whose body is chosen by kind: cases 1 and 2 report whether a timestamp plus
 * the cache's ttl falls before threshold, and the other cases act on threshold and return Unit.
 */
package app.flow

import cache.ExpiringCache
import cache.ExpiringStore

class DelayCheck(
    val holder: Any?,
    val threshold: Long,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Selects kind 0; holder comes second here but first in the primary constructor.
     */
    constructor(threshold: Long, alpha: M0.W0_2<*>) : this(alpha, threshold, 0)

    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                val alpha = ((holder as M0.W0_2<*>).value as Number).toFloat().coerceIn(0.0f, 1.0f)
                h1.f_2.U(p as h1.f_2, threshold, 0L, 0L, alpha, 118)
            }

            // Example: timestamp 100 with ttl 50 against threshold 200 gives 150 < 200, so true.
            1 -> return ((p as Pair<*, *>).second as Number).toLong() + (holder as ExpiringCache).ttl < threshold
            2 -> return ((p as Pair<*, *>).second as Number).toLong() + (holder as ExpiringStore).ttl < threshold
            else -> {
                val c = S1.h_2.c(((p as k0.d_2).d() as S1.h_2).a, threshold)
                val item = holder as lazylist.D_2
                item.g(c)
                item.c.invoke()
            }
        }
        return Unit
    }
}
