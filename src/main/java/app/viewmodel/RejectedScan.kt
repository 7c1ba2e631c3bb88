/*
 * Carries a rejected photoset's id, compared by value as a data class.
 */
package app.viewmodel

data class RejectedScan(
    val rejectedPhotosetId: String,
) : ContinuationHolder()
