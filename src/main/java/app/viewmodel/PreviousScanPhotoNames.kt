package app.viewmodel

import app.domain.user.PreviousScan

/**
 * Whether a scan was taken with the aligners worn: its step codes end in "-in" then (see
 * ScanStepConverter). PatientInfoViewModel shows such a scan by its "o-c-f-in" photo, any other by
 * its "c-c-f" photo.
 */
class ScanWearState(@JvmField val isActive: Boolean)

/** The scan's wear state; null while the scan has no steps yet. */
val PreviousScan.state: ScanWearState?
    get() = if (steps.isEmpty()) null else ScanWearState(steps.any { it.endsWith("-in") })

/**
 * The scan's photo urls by angle code ("o-c-f-in", "c-c-f", ...). The photosets request asks for
 * no photo url (its photos carry id, angle, media type, state and evaluation only), so only photos
 * whose url is known are listed: none yet, and the scan item shows its placeholder.
 */
val PreviousScan.feedback: Map<String, String>
    get() = emptyMap()
