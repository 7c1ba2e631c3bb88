package app.repository

/**
 * PatientInfoViewModel's name for the patients' scan store, the one ScanCardViewModel names
 * data.ScanRepository (app.sync.ScanStore).
 */
typealias ScanRepository = app.sync.ScanStore
