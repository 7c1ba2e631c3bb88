package app.viewmodel

import app.domain.user.PreviousScanV2

/**
 * Whether a scan was taken with the aligners worn: its step codes end in "-in" then (see
 * ScanStepConverter). PatientInfoViewModel shows such a scan by its "o-c-f-in" photo, any other by
 * its "c-c-f" photo.
 */
class ScanWearState(@JvmField val isActive: Boolean)

/** The scan's wear state; null while the scan has no steps yet. */
val PreviousScanV2.state: ScanWearState?
    get() = if (steps.isEmpty()) null else ScanWearState(steps.any { it.endsWith("-in") })

/**
 * The scan's photo urls by angle code ("o-c-f-in", "c-c-f", ...): its cropped photos (the scans
 * request embeds "photos.cropped"), each by its step.
 */
val PreviousScanV2.feedback: Map<String, String>
    get() = photos.cropped.associate { it.name to it.originalPhotoUrl }
