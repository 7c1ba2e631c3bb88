package app.messaging

/**
 * Any aligner number may be null; only action is required.
 */
data class AlignerInfo(val fromAlignerNumber: Int?,
                       val currentAlignerNumber: Int?,
                       val totalAlignerNumber: Int?,
                       val action: AlignerAction)
