package session

/**
 * ScanDetailViewModel's name for the patient a scan detail is built for: buildScanInfo gets it
 * from the patient flow combined with the scan (MappingFlow mode 0 passes the Patient).
 */
typealias PatientProfile = app.model.Patient
