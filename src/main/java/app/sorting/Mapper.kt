package app.sorting

import app.db.PreviousScan

/**
 * The order the stored previous scans are mapped in (PreviousScanQueryCoroutine with kind 5, the
 * previous-scan flow with kind 6): oldest start date first, so the first scan of the treatment is
 * met first and can be flagged as such.
 */
class Mapper(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        5, 6 -> (a as PreviousScan).startDate.compareTo((b as PreviousScan).startDate)
        else -> throw IllegalArgumentException("No previous-scan order of kind $kind")
    }
}
