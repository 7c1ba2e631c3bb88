package app.home

/** The release-notes pages of the patient home (HomeEquipmentAlertContinuation), one per app version. */
typealias HomeMarker = HomeEntry
