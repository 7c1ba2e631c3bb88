package app.filter

import app.model.Patient
import java.util.Locale

/**
 * The patient search's filter (PatientSearchViewModel, kind 17): a patient matches when each
 * lowercased query token stands in its first or last name; an empty token matches every patient.
 */
class TokenMatcher(
    private val tokens: List<String>,
    private val kind: Int,
    private val owner: Any?,
) : (Any?) -> Boolean {

    override fun invoke(item: Any?): Boolean = when (kind) {
        17 -> {
            val patient = item as Patient
            val first = patient.firstName.lowercase(Locale.getDefault())
            val last = patient.lastName.lowercase(Locale.getDefault())
            tokens.all { first.contains(it) || last.contains(it) }
        }
        else -> throw IllegalArgumentException("TokenMatcher kind $kind")
    }
}
