package app.events

/**
 * Patient card event: the practitioner launches a training scan from the card (the sheet's other
 * option). The older patient card handler (PatientInfoStateHandler) reads it as OpenScanSettings:
 * the scan settings, then a demo scan from the practice app.
 */
typealias HostStageContinuation = OpenScanSettings
