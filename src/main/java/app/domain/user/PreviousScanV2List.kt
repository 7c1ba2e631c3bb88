package app.domain.user

/**
 * One page of a patient's published scans (ScanListLoader): the scans to store and the cursor of
 * the next page, null on the last page.
 */
data class PreviousScanV2List(
    val nextCursor: String?,
    val records: List<PreviousScanV2>,
)
