package app.events

/**
 * A row of the patient info list (PatientInfoAdapter); every row there is a BaseEquality.
 */
typealias InfoItem = BaseEquality

/**
 * Header row of the patient info list; it carries no data, so two headers are never the same item.
 */
class InfoHeader : BaseEquality()

/**
 * Footer row of the patient info list; it carries no data, so two footers are never the same item.
 */
class InfoFooter : BaseEquality()

/** The id of the scan a ScanInfo row shows, under the name the list diff reads. */
val ScanInfo.scanId: Int get() = id
