package app.events

/**
 * Patient card event: the practitioner takes a scan of the shown patient (the sheet's scan option,
 * offered while the patient's monitoring is active). The older patient card handler
 * (PatientInfoStateHandler) reads it as OpenPrescan: the prescan from the practice app.
 */
typealias AdditionalScanOwner = OpenPrescan
