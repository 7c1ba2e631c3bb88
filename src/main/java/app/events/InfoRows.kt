package app.events

/**
 * A row of the patient info list (PatientInfoAdapter); every row there is a BaseEquality.
 */
typealias InfoItem = BaseEquality

/**
 * The list diff's name for the patient info list's empty row (PatientInfoAdapter's EmptyItem); it
 * carries no data, so two of them are never the same item.
 */
typealias InfoHeader = EmptyItem

/**
 * The list diff's name for the progress row at the end of the patient info list
 * (PatientInfoAdapter's LoadingProgress); never the same item twice.
 */
typealias InfoFooter = LoadingProgress

/** The id of the scan a ScanInfo row shows, under the name the list diff imports (the member of the same name answers first). */
val ScanInfo.scanId: Int get() = id
