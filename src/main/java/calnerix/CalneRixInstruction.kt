/*
 * Holds one instruction line's text with highlight and help-button flags.
 */
package calnerix

data class CalneRixInstruction(
    val text: String,
    val isHighlighted: Boolean,
    val hasHelpButton: Boolean,
)
