package core

/** ScanCardViewModel's name for the store of the patients' previous scans (the previous_scan table). */
typealias PreviousScanRepository = app.account.PreviousScanLocalRepositoryImpl
