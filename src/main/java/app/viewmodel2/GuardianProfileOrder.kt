package app.viewmodel2

import app.model.Patient
import app.types.SwitchComparator

/**
 * The guardian's profile order (MonitoringViewModel.loadRecords): a SwitchComparator of kind 5
 * compares the stored patients (the profile this screen shows first), and ties fall to the name
 * keys read from the patient, as thenBy does for a typed comparator.
 */
internal fun <K> SwitchComparator.thenBy(comparator: Comparator<in K>, selector: (Patient) -> K): Comparator<Patient> =
    Comparator { a, b ->
        val previous = compare(a, b)
        if (previous != 0) previous else comparator.compare(selector(a), selector(b))
    }
