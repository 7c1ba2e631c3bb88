/*
 * Carries an action string with optional from, current and total aligner numbers; any of the
 * numbers may be null.
 */
package app.db

data class DBAlignerInfo(
    val action: String,
    val fromAlignerNumber: Int?,
    val currentAlignerNumber: Int?,
    val totalAlignerNumber: Int?,
)
