package helpers

import app.events.PatientBilling
import android.icu.text.Collator

/**
 * Orders billings by patient name, first name then last name, as [collator] compares them (the
 * billing list's collator ignores case and accents). The billing list passes kind 2 and itself.
 */
class CollatorComparator(
    val collator: Collator,
    val kind: Int,
    val owner: Any?,
) : Comparator<PatientBilling> {
    override fun compare(a: PatientBilling, b: PatientBilling): Int {
        val byFirstName = collator.compare(a.firstName, b.firstName)
        return if (byFirstName != 0) byFirstName else collator.compare(a.lastName, b.lastName)
    }
}
