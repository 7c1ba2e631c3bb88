/*
 * Carries an aligner action and three optional aligner numbers, mirroring each into a @JvmField
 * named state, start, end or max.
 */
package app.messaging

data class AlignerInfo(val fromAlignerNumber: Int?,
                       val currentAlignerNumber: Int?,
                       val totalAlignerNumber: Int?,
                       val action: AlignerAction) {
    /** The names the message rows read (MessageStatusViewHolder, ActionMessageViewHolder). */
    @JvmField val state: AlignerAction = action
    @JvmField val start: Int? = fromAlignerNumber
    @JvmField val end: Int? = currentAlignerNumber
    @JvmField val max: Int? = totalAlignerNumber
}
