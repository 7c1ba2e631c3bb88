package app.domain.user

import app.db.PreviousScanV2

/**
 * One page of a patient's published scans (ScanListLoader): the rows to store and the cursor of
 * the next page, null on the last page.
 */
data class PreviousScanV2List(
    val nextCursor: String?,
    val records: List<PreviousScanV2>,
)
