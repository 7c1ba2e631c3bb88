package app.presenter

import app.model.PatientIdentity

/**
 * The factory argument with which a screen asks the container for its presenter: the screen, the
 * patient it shows, and the screen's own launch value (ScanSettingsActivity: its ExtraFlags;
 * MessageComposerActivity: whether the scan is cancelled).
 */
data class PatientPresenterParam(
    val view: Any,
    val patientIdentity: PatientIdentity,
    val extra: Any?,
)
