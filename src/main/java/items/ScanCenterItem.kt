package items

import agenda.item.Event
import app.model.Patient
import scanevent.ScanEvent

/**
 * A row of the scan center list: the comment events sharing one review state. [id] is the row's
 * key (the review code), which the screen's filters and the patient-card action read.
 */
data class ScanCenterItem(
    @JvmField val id: Int,
    @JvmField val events: List<ScanEvent>,
    @JvmField val patient: Patient?,
) : Event()
