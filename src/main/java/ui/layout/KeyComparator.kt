/*
 * Compares an entry's key with the key given at construction through AccountDatabase.compare,
 * whatever kind is set.
 */
package ui.layout

import kotlin.jvm.internal.Lambda
import ordering.AccountDatabase

class KeyComparator(val kind: Int, key: Int?) : Lambda<Int>(1), (KeyedEntry) -> Int {
    val key: Comparable<*>? = key

    override fun invoke(p1: KeyedEntry): Int {
        return when (kind) {
            0 -> AccountDatabase.compare(p1.key, key)
            else -> AccountDatabase.compare(p1.key, key)
        }
    }
}
